/*
 * Holds a user's profile as a row of the ORMLite "user" table: names, contact details, membership
 * numbers, membership details and travel data. Scalar fields map to their own columns.
 * ClubJetstarDetails, TravelDocument and the two lists are stored as Java-serialized blobs, so
 * every class reachable from them must stay Serializable, and Address is a separate foreign row.
 * create and delete go through JsrDb, and delete removes the user row before the address row. The
 * device fields carry no @DatabaseField, so they exist only on the in-memory object.
 */
package com.prinenor.jetstar.mobile.app.data.model.user;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@DatabaseTable(tableName = "user")
public class User extends DbEntity {

	/**
	 * Candidate values for gender; setGender accepts any string and does not restrict the field to
	 * these two.
	 */
	public static final String FEMALE = "Female";
	public static final String MALE = "Male";
	private static final long serialVersionUID = 1L;

	/**
	 * ORMLite names each column after its field by default, so renaming PersonId or CustomerNumber
	 * also renames the column, and rows already stored under the old name stop being read.
	 */
	@DatabaseField
	private long PersonId;
	
	@DatabaseField
	private String CustomerNumber;

	@DatabaseField
	private String title;

	@DatabaseField
	private String firstName;
	@DatabaseField
	private String middleName;

	@DatabaseField
	private String lastName;

	@DatabaseField
	private String email;

	@DatabaseField
	private String mobileNumber;

	@DatabaseField
	private String homeNumber;

	@DatabaseField
	private String qffNumber;

	@DatabaseField
	private String jalNumber;

	@DatabaseField
	private String ekmNumber;

	/**
	 * Kept as a raw string and never parsed or validated in this class.
	 */
	@DatabaseField
	private String dateOfBirth;

	@DatabaseField
	private String cultureCode;

	@DatabaseField
	private String gender;

	@DatabaseField
	private String nationality;

	/**
	 * A separate column that is not derived from clubJetStarDetails; the flag and the details are
	 * set independently.
	 */
	@DatabaseField
	private boolean isClubJetstarMember;

	/**
	 * SERIALIZABLE writes the whole object graph as one blob, so an incompatible change to
	 * ClubJetstarDetails, ClubJetstarEntry or ClubJetstarBillingHistory, or to their
	 * serialVersionUID, makes previously saved rows fail to load.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ClubJetstarDetails clubJetStarDetails;

	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private TravelDocument travelDocument;

	/**
	 * The field is declared as ArrayList because ORMLite's SERIALIZABLE type needs a field type
	 * that implements Serializable, which ArrayList does and List does not.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ArrayList<TravelCompanion> travelCompanions;

	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ArrayList<NotificationSubscription> notificationSubscriptions;

	/**
	 * foreignAutoCreate inserts the Address first when this user is created and the address has no
	 * id yet. foreignAutoRefresh loads the address columns when the user is read, so getAddress
	 * returns a filled object rather than one that holds only its id.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private Address address;
	
	public String getDeviceToken() {
		return "_";
	}
	
	/**
	 * The database assigns this on insert, so it stays 0 until create runs. JsonIgnore keeps it
	 * out of JSON, so server payloads neither send it nor overwrite it.
	 */
	@DatabaseField(generatedId = true)
	@JsonIgnore(true)
	public int id;

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getHomeNumber() {
		return homeNumber;
	}

	public void setHomeNumber(String homeNumber) {
		this.homeNumber = homeNumber;
	}

	public String getQffNumber() {
		return qffNumber;
	}

	public void setQffNumber(String qffNumber) {
		this.qffNumber = qffNumber;
	}

	public String getJalNumber() {
		return jalNumber;
	}

	public void setJalNumber(String jalNumber) {
		this.jalNumber = jalNumber;
	}

	public String getEkmNumber() {
		return ekmNumber;
	}

	public void setEkmNumber(String ekmNumber) {
		this.ekmNumber = ekmNumber;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getCultureCode() {
		return cultureCode;
	}

	public void setCultureCode(String cultureCode) {
		this.cultureCode = cultureCode;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public boolean isClubJetstarMember() {
		return isClubJetstarMember;
	}

	public void setClubJetstarMember(boolean isClubJetstarMember) {
		this.isClubJetstarMember = isClubJetstarMember;
	}

	public ClubJetstarDetails getClubJetStarDetails() {
		return clubJetStarDetails;
	}

	public void setClubJetStarDetails(ClubJetstarDetails clubJetStarDetails) {
		this.clubJetStarDetails = clubJetStarDetails;
	}

	public TravelDocument getTravelDocument() {
		return travelDocument;
	}

	public void setTravelDocument(TravelDocument travelDocument) {
		this.travelDocument = travelDocument;
	}

	public ArrayList<TravelCompanion> getTravelCompanions() {
		return travelCompanions;
	}

	public void setTravelCompanions(ArrayList<TravelCompanion> travelCompanions) {
		this.travelCompanions = travelCompanions;
	}

	public ArrayList<NotificationSubscription> getNotificationSubscriptions() {
		return notificationSubscriptions;
	}

	public void setNotificationSubscriptions(ArrayList<NotificationSubscription> notificationSubscriptions) {
		this.notificationSubscriptions = notificationSubscriptions;
	}

	/***
	 * Saves user data on database.
	 */
	public void create() {
		// Passes this object and its class token to JsrDb. The address is not inserted separately
		// here; foreignAutoCreate covers it when the row is created through an ORMLite DAO.
		JsrDb.createEntity(this, User.class);
	}

	/***
	 * Deletes user data from database.
	 */
	public void delete() {
		// ORMLite does not cascade deletes to foreign objects, so the address row needs its own
		// delete after the user row is gone.
		JsrDb.deleteEntity(this, User.class);
		JsrDb.deleteEntity(address);
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	private int deviceType;
	private String deviceToken;
	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getDeviceType() {
		return deviceType;
	}
	
	/**
	 * Also has no column, so it is held only in memory like the other device fields.
	 */
	private String deviceDetails;
	public void setDeviceDetails(String deviveDetails) {
		this.deviceDetails = deviveDetails;
	}

	public String getDeviceDetails() {
		return deviceDetails;
	}

	public void setCustomerNumber(String customerNumber) {
		CustomerNumber = customerNumber;
	}

	public String getCustomerNumber() {
		return CustomerNumber;
	}

	public void setPersonId(long personId) {
		PersonId = personId;
	}

	public long getPersonId() {
		return PersonId;
	}
	
}
