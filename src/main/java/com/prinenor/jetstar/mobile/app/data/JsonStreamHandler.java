/*
 * Reads and writes objects of one class as JSON through Mapper.instance, so property names are
 * PascalCase. fromJson parses a file from the assets, and toJson serializes into memory.
 */
package com.prinenor.jetstar.mobile.app.data;

import android.content.res.AssetManager;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JsonStreamHandler<T>
{
	private Class<T> type;
	private T content;

	public JsonStreamHandler(Class<T> type)
	{
		this.type = type;
	}

	/**
	 * On any exception it prints the stack trace and returns the content field, which still holds
	 * the last successful result, or null if there was none.
	 */
	public T fromJson(AssetManager assets, String path)
	{
		try
		{
			InputStream is = assets.open(path);
			content = Mapper.instance.readValue(is, type);			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Returns a ByteArrayOutputStream holding the JSON bytes, or null after any failure.
	 */
	public OutputStream toJson(T data)
	{
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		try
		{
			Mapper.instance.writeValue(file, data);
			return file;
		}
		catch (JsonGenerationException e)
		{
			e.printStackTrace();
		}
		catch (JsonMappingException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
