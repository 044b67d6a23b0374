/*
 * Holds one passenger's travel document as a row of the travel_document table, filled from JSON by
 * Jackson and stored through ORMLite. Each document points to its Passenger through a foreign
 * column, so setPassenger must be called before create for the row to carry that link. create and
 * delete hand the object and its class to JsrDb, and toString prints every stored column except
 * the passenger.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.utils.CustomDateTimeLongDeserializer;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "travel_document")
public class PassengerTravelDocument extends DbEntity {

    private static final long serialVersionUID = 1L;

    /**
     * ORMLite fills this in when the row is inserted, so it is 0 on a document that has not been
     * created yet.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String nationality;

    @DatabaseField
    private String docNumber;

    @DatabaseField
    @JsonProperty("DocTypeCode")
    private String docTypeCode;

    /**
     * Boxed Long so an absent value stays null instead of becoming 0; the custom deserializer
     * turns the JSON ExpirationDate value into this number.
     */
    @DatabaseField
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @JsonProperty("ExpirationDate")
    private Long expirationDate;

    @DatabaseField
    @JsonProperty("IssuedByCode")
    private String issuedByCode;

    /**
     * Only the Passenger's id is written to this column, so a document read back from the table
     * has a Passenger with just its id set unless it is refreshed.
     */
    @DatabaseField(foreign = true)
    private Passenger passenger;

    public PassengerTravelDocument() {
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    public String getIssuedByCode() {
        return issuedByCode;
    }

    public void setIssuedByCode(String issuedByCode) {
        this.issuedByCode = issuedByCode;
    }

    public Long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getDocTypeCode() {
        return docTypeCode;
    }

    public void setDocTypeCode(String docTypeCode) {
        this.docTypeCode = docTypeCode;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public void create() {
        JsrDb.createEntity(this, PassengerTravelDocument.class);
    }

    public void delete() {
        JsrDb.deleteEntity(this, PassengerTravelDocument.class);
    }

    /**
     * Leaves out passenger, so logging a document does not also print the passenger object.
     */
    @Override
    public String toString() {
        return "PassengerTravelDocument{" +
                "id=" + id +
                ", docNumber='" + docNumber + '\'' +
                ", docType='" + docTypeCode + '\'' +
                ", nationality='" + nationality + '\'' +
                ", expirationDate=" + expirationDate +
                ", issuedByCode='" + issuedByCode + '\'' +
                '}';
    }
}
