/*
 * Carries the targeting values sent with an ad request and controls how Jackson writes them as
 * JSON. The class-level NON_EMPTY rule drops null values and empty strings. The nested serializers
 * write enum fields as their toString labels and boolean fields as "yes" or "no". The Context
 * constructor hands the new object to Preconfigurer. The copy constructor copies every field.
 * isValid checks only that origin and destination are present.
 */
package com.prinenor.mobile.tad;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.prinenor.mobile.tad.internal.Preconfigurer;

import java.io.IOException;
import java.io.Serializable;

@JsonInclude(Include.NON_EMPTY)
public class AdParameters implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * These defaults keep orig and dest non-empty from construction on. isValid therefore passes
	 * unless a caller sets one of them to null or an empty string.
	 */
	public static final String ORIG_DEFAULT = "ZZZ";
	public static final String DEST_DEFAULT = "ZZZ";

	private String userId;
	private String orig = ORIG_DEFAULT;
	private String dest = DEST_DEFAULT;

	/**
	 * The value is written as the enum's label rather than Jackson's default of the constant name,
	 * so FEMALE appears as "female" and not "FEMALE".
	 */
	@JsonSerialize(using = EnumSerializer.class)
	private Gender gender;
	private String departureDate;
	private String lang;
	private String nationality;
	private String cabinClass;
	
	@JsonSerialize(using = EnumSerializer.class)
	private Age age;
	
	@JsonSerialize(using = EnumSerializer.class)
	private AgeGroup ageGroup;
	
	@JsonSerialize(using = EnumSerializer.class)
	private RewardLvl rewardLvl;
	
	@JsonSerialize(using = EnumSerializer.class)
	private Ticket ticket;

	/**
	 * Primitive flags start as false, and any flag that gets written appears as the string "no" or
	 * "yes" rather than a JSON boolean.
	 */
	@JsonSerialize(using = YesNoSerializer.class)
	private boolean activitiesBooked;
	
	@JsonSerialize(using = YesNoSerializer.class)
	private boolean hotelBooked;
	
	@JsonSerialize(using = YesNoSerializer.class)
	private boolean insurance;
	
	@JsonSerialize(using = YesNoSerializer.class)
	private boolean rentalCar;
	
	@JsonSerialize(using = YesNoSerializer.class)
	private boolean parking;

	private String cultureCode;
	private String currency;
	private String networkOperator;
	private String residenceCountry;
	/**
	 * The JSON keys differ from the field names here and for osVersion and pnr: they are written
	 * as deviceOS, OSversion and PNR.
	 */
	@JsonProperty("deviceOS")
	private String deviceOs;
	@JsonProperty("OSversion")
	private String osVersion;
	private String deviceModel;
	private String deviceManufacturer;
	
	@JsonProperty("PNR")
	private String pnr;
	
	

	private String geoLongitude;
	private String geoLatitude;
	private String deviceCulture;
	private String preferredDeparture;
	
	/**
	 * Unlike the other flags this is a boxed Boolean, so it can stay unset (null). YesNoSerializer
	 * has a null branch for this case.
	 */
	@JsonSerialize(using = YesNoSerializer.class)
	private Boolean iba;
	
	
	/**
	 * Field initialisers, including the orig and dest defaults, run before this call.
	 * Preconfigurer therefore sees those defaults and may overwrite them.
	 */
	public AdParameters(Context context) {
		Preconfigurer.configure(context, this);
	}
	
	/**
	 * This is a shallow field-by-field copy. All fields are strings, enums, primitives or a
	 * Boolean, so changing the copy never touches param. Any field added to the class must also be
	 * copied here, or copies will drop its value.
	 */
	public AdParameters(AdParameters param) {
		this.userId = param.userId;
		this.orig = param.orig;
		this.dest = param.dest;
		this.gender = param.gender;
		this.departureDate = param.departureDate;
		this.lang = param.lang;
		this.nationality = param.nationality;
		this.cabinClass = param.cabinClass;
		this.age = param.age;
		this.ageGroup = param.ageGroup;
		this.rewardLvl = param.rewardLvl;
		this.ticket = param.ticket;
		this.activitiesBooked = param.activitiesBooked;
		this.hotelBooked = param.hotelBooked;
		this.insurance = param.insurance;
		this.rentalCar = param.rentalCar;
		this.parking = param.parking;
		this.cultureCode = param.cultureCode;
		this.currency = param.currency;
		this.networkOperator = param.networkOperator;
		this.residenceCountry = param.residenceCountry;
		this.deviceOs = param.deviceOs;
		this.osVersion = param.osVersion;
		this.deviceModel = param.deviceModel;
		this.deviceManufacturer = param.deviceManufacturer;
		this.pnr = param.pnr;
		this.geoLongitude = param.geoLongitude;
		this.geoLatitude = param.geoLatitude;
		this.deviceCulture = param.deviceCulture;
		this.preferredDeparture = param.preferredDeparture;
		this.iba = param.iba;		
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOrig() {
		return orig;
	}

	public void setOrig(String orig) {
		this.orig = orig;
	}

	public String getDest() {
		return dest;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getCabinClass() {
		return cabinClass;
	}

	public void setCabinClass(String cabinClass) {
		this.cabinClass = cabinClass;
	}

	public Age getAge() {
		return age;
	}

	public void setAge(Age age) {
		this.age = age;
	}

	public AgeGroup getAgeGroup() {
		return ageGroup;
	}

	public void setAgeGroup(AgeGroup ageGroup) {
		this.ageGroup = ageGroup;
	}

	public RewardLvl getRewardLvl() {
		return rewardLvl;
	}

	public void setRewardLvl(RewardLvl rewardLvl) {
		this.rewardLvl = rewardLvl;
	}

	public Ticket getTicket() {
		return ticket;
	}

	public void setTicket(Ticket ticket) {
		this.ticket = ticket;
	}

	public boolean isActivitiesBooked() {
		return activitiesBooked;
	}

	public void setActivitiesBooked(boolean activitiesBooked) {
		this.activitiesBooked = activitiesBooked;
	}

	public boolean isHotelBooked() {
		return hotelBooked;
	}

	public void setHotelBooked(boolean hotelBooked) {
		this.hotelBooked = hotelBooked;
	}

	public boolean isInsurance() {
		return insurance;
	}

	public void setInsurance(boolean insurance) {
		this.insurance = insurance;
	}

	public boolean isRentalCar() {
		return rentalCar;
	}

	public void setRentalCar(boolean rentalCar) {
		this.rentalCar = rentalCar;
	}

	public boolean isParking() {
		return parking;
	}

	public void setParking(boolean parking) {
		this.parking = parking;
	}

	public String getCultureCode() {
		return cultureCode;
	}

	public void setCultureCode(String cultureCode) {
		this.cultureCode = cultureCode;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getNetworkOperator() {
		return networkOperator;
	}

	public void setNetworkOperator(String networkOperator) {
		this.networkOperator = networkOperator;
	}

	public String getResidenceCountry() {
		return residenceCountry;
	}

	public void setResidenceCountry(String residenceCountry) {
		this.residenceCountry = residenceCountry;
	}

	public String getDeviceOs() {
		return deviceOs;
	}

	public void setDeviceOs(String deviceOs) {
		this.deviceOs = deviceOs;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getDeviceManufacturer() {
		return deviceManufacturer;
	}

	public void setDeviceManufacturer(String deviceManufacturer) {
		this.deviceManufacturer = deviceManufacturer;
	}

	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getGeoLongitude() {
		return geoLongitude;
	}

	public void setGeoLongitude(String geoLongitude) {
		this.geoLongitude = geoLongitude;
	}

	public String getGeoLatitude() {
		return geoLatitude;
	}

	public void setGeoLatitude(String geoLatitude) {
		this.geoLatitude = geoLatitude;
	}

	public String getDeviceCulture() {
		return deviceCulture;
	}

	public void setDeviceCulture(String deviceCulture) {
		this.deviceCulture = deviceCulture;
	}

	public String getPreferredDeparture() {
		return preferredDeparture;
	}

	public void setPreferredDeparture(String preferredDeparture) {
		this.preferredDeparture = preferredDeparture;
	}

	public Boolean getIba() {
		return iba;
	}

	public void setIba(Boolean iba) {
		this.iba = iba;
	}
	
	/**
	 * Basic checks to see if the AdParameter is valid for an ad request.
	 */
	@JsonIgnore
	public boolean isValid() {
		// The @JsonIgnore annotation keeps this getter-shaped method out of the JSON output. For
		// example, setOrig("") makes it return false, while the default orig together with
		// setDest("ABC") returns true.
		if(orig == null || orig.isEmpty())
			return false;
		if(dest == null || dest.isEmpty())
			return false;
		return true;
	}

	/**
	 * Age bands whose labels are the JSON values, such as "22-30".
	 */
	public enum Age {
		ZERO_TO_TWELVE("0-12"),
		THIRTEEN_TO_EIGHTEEN("13-18"),
		NINETEEN_TO_TWENTY_ONE("19-21"),
		TWENTY_TWO_TO_THIRTY("22-30"),
		THIRTY_ONE_TO_FORTY("31-40"),
		FOURTY_ONE_TO_FIFTY("41-50"),
		FIFTY_ONE_TO_SIXTY_FIVE("51-65"),
		OVER_SIXTY_SIX("66+");
		
		private final String type;
		private Age(String type) {
			this.type = type;
		}
		
		/**
		 * Serialized output depends on this label through EnumSerializer, so changing the string
		 * changes what is sent.
		 */
		public final String toString() {
			return this.type;
		}
		
		/**
		 * The checks run in order, and each uses an exclusive upper bound. For example, 12 maps to
		 * ZERO_TO_TWELVE, 13 to THIRTEEN_TO_EIGHTEEN, 65 to FIFTY_ONE_TO_SIXTY_FIVE, and 66 or
		 * more to OVER_SIXTY_SIX. Negative ages are not rejected and fall into the first band.
		 */
		public static Age from(int age) {
			if(age < 13)
				return ZERO_TO_TWELVE;
			else if(age < 19)
				return THIRTEEN_TO_EIGHTEEN;
			else if(age < 22)
				return NINETEEN_TO_TWENTY_ONE;
			else if(age < 31)
				return TWENTY_TWO_TO_THIRTY;
			else if(age < 41)
				return THIRTY_ONE_TO_FORTY;
			else if(age < 51)
				return FOURTY_ONE_TO_FIFTY;
			else if(age < 66)
				return FIFTY_ONE_TO_SIXTY_FIVE;
			else
				return OVER_SIXTY_SIX;
				
		}
	}

	/**
	 * The labels are lower-case, so ADULT is written as "adult".
	 */
	public enum AgeGroup {
		INFANT("infant"),
		CHILD("child"),
		ADULT("adult");
		
		private final String type;
		private AgeGroup(String type) {
			this.type = type;
		}
		
		public final String toString() {
			return this.type;
		}
	}

	/**
	 * Writes any enum through its toString, so Ticket.ROUND_TRIP becomes "RoundTrip" and
	 * RewardLvl.GOLD becomes "Gold". The class-level NON_EMPTY rule drops null enum fields before
	 * they reach this method.
	 */
	public static class EnumSerializer extends JsonSerializer<Enum<?>> {
		@Override
		public void serialize(Enum<?> value, JsonGenerator generator, SerializerProvider provider) throws IOException {
			generator.writeString(value.toString());
		}
	}

	/**
	 * The labels are lower-case, so MALE is written as "male".
	 */
	public enum Gender {
		MALE("male"),
		FEMALE("female");
		
		private final String type;
		private Gender(String type) {
			this.type = type;
		}
		
		public final String toString() {
			return this.type;
		}
	}

	/**
	 * Each label is a capitalised word, so SILVER is written as "Silver".
	 */
	public enum RewardLvl {
		BASIC("Basic"),
		SILVER("Silver"),
		GOLD("Gold");
		
		private final String type;
		private RewardLvl(String type) {
			this.type = type;
		}
		
		public final String toString() {
			return this.type;
		}
	}

	/**
	 * The labels are camel-case with no separator, so ONE_WAY is written as "OneWay".
	 */
	public enum Ticket {
		ONE_WAY("OneWay"),
		ROUND_TRIP("RoundTrip");
		
		private final String type;
		private Ticket(String type) {
			this.type = type;
		}
		
		public final String toString() {
			return this.type;
		}
	}

	/**
	 * Writes a Boolean as the string "yes" or "no" instead of JSON true or false. Primitive fields
	 * arrive here autoboxed.
	 */
	public static class YesNoSerializer extends JsonSerializer<Boolean> {

		@Override
		public void serialize(Boolean value, JsonGenerator generator, SerializerProvider provider) throws IOException {
			// A null value is written as JSON null instead of being guessed as "no".
			if(value != null) {
				if(value.booleanValue())
					generator.writeString("yes");
				else
					generator.writeString("no");
			}
			else
				generator.writeNull();
		}
	}
}
