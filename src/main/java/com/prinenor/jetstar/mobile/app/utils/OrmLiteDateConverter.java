/*
 * OrmLite persister that stores Date fields in SQL LONG columns as epoch milliseconds and converts
 * them in both directions; one shared instance is exposed through getInstance.
 */
package com.prinenor.jetstar.mobile.app.utils;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.LongType;

import java.util.Date;

public class OrmLiteDateConverter extends LongType {

    private static final OrmLiteDateConverter instance = new OrmLiteDateConverter();

    protected OrmLiteDateConverter() {
        // Registers Date as the Java class this persister handles and LONG as its column type.
        super(SqlType.LONG, new Class[]{Date.class});
    }

    public static OrmLiteDateConverter getInstance() {
        return instance;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        if (javaObject instanceof Date) {
            long milliseconds = ((Date) javaObject).getTime();
            return milliseconds;
        }
        // Values that are not Dates pass through unchanged.
        return javaObject;
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
        long milliseconds;
        if (sqlArg instanceof Long) {
            milliseconds = (Long) sqlArg;
        } else {
            // Any column value that is not a Long, null included, maps to a null Date.
            return null;
        }
        return new Date(milliseconds);
    }
}
