/*
 * Holds two shared Jackson ObjectMappers, configured once in the static block. instance ignores
 * unknown JSON properties, leaves out null map values when writing, and uses PascalCase names, so
 * firstName becomes FirstName. vanillaInstance only ignores unknown properties.
 */
package com.prinenor.jetstar.mobile.app.data;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;

public class Mapper
{
	public static final ObjectMapper instance = new ObjectMapper();
	public static final ObjectMapper vanillaInstance = new ObjectMapper();

	static
	{
		instance.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		instance.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
		instance.setPropertyNamingStrategy(new PropertyNamingStrategy.PascalCaseStrategy());

		vanillaInstance.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	private Mapper() { }
}
