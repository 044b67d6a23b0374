/*
 * Keeps one process-wide pair of AdParameters and AdConfiguration in a static instance and saves
 * it to a private app file using Java serialization. init must run first, because every getter and
 * setter throws IllegalStateException until it has. Each setter replaces the object in memory at
 * once and then writes the whole instance to disk on a new thread. serialize is synchronized, so
 * these writes happen one at a time.
 */
package com.prinenor.mobile.tad;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

/**
 * Provided application wide data for ads.
 * <b>Note that this class needs to be initialised by calling 
 * {@link #init(Context)} </b>
 *
 */
public class SharedAdContext implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * File name in the app's private storage, shared by serialize and deserialize.
	 */
	private static final String AD_CONTEXT_FILE = "shared_ad_context.dat";
	
	
	private AdConfiguration adConfiguration;
	private AdParameters adParameters;
	
	/**
	 * This is null until init runs, and each accessor checks it.
	 */
	static SharedAdContext instance;

	private SharedAdContext(Context context) {
		this.adParameters = new AdParameters(context);
		this.adConfiguration = new AdConfiguration();
	}

	/**
	 * Initialise the shared ad context so that
	 * ad parameters can be set.
	 */
	public static void init(Context context) {
		if (context == null)
			throw new IllegalArgumentException("Context cannot be null");
		// A saved instance takes priority over fresh defaults, so values set in an earlier run
		// survive a restart. Only a missing or unreadable file leads to a new instance.
		SharedAdContext tmp = SharedAdContext.deserialize(context);
		if (tmp != null)
			instance = tmp;
		else
			instance = new SharedAdContext(context);
	}

	public static void setAdParameters(final Context context,
			AdParameters params) {
		if (SharedAdContext.instance == null)
			throw new IllegalStateException("Initialise SharedAdParameters first");
		if (params == null)
			throw new IllegalArgumentException("Ad parameters cannot be null");
		// The caller's object is stored as it is, not copied. Later changes to params show up in
		// getAdParameters, but they reach the disk only the next time a setter runs.
		SharedAdContext.instance.adParameters = params;

		// Save params to disk
		new Thread(new Runnable() {
			public void run ()
			{
				// Saves the whole instance, configuration included, using the Context captured
				// from the caller.
				SharedAdContext.serialize(SharedAdContext.instance, context);
			}
		}).start();
    }

	public static AdParameters getAdParameters() {
		if (SharedAdContext.instance == null)
			throw new IllegalStateException("Initialise SharedAdParameters first");
		return SharedAdContext.instance.adParameters;
    }

	public static void setAdConfiguration(final Context context, AdConfiguration config) {
		if (SharedAdContext.instance == null)
			throw new IllegalStateException("Initialise SharedAdParameters first");
		if (config == null)
			throw new IllegalArgumentException("Ad configuration cannot be null");
		SharedAdContext.instance.adConfiguration = config;

		// Save config to disk
		new Thread(new Runnable() {
			public void run ()
			{
				SharedAdContext.serialize(SharedAdContext.instance, context);
			}
		}).start();
	}

	public static AdConfiguration getAdConfiguration() {
		if (SharedAdContext.instance == null)
			throw new IllegalStateException("Initialise SharedAdParameters first");
		return SharedAdContext.instance.adConfiguration;
	}

	/**
	 * Returns true only after the object and both streams have been written and closed. Any
	 * IOException is printed and reported as false. MODE_PRIVATE replaces any earlier file.
	 */
	static synchronized boolean serialize(SharedAdContext context, Context act) {
		if (context == null)
			return false;
		try {
			FileOutputStream fos = act.openFileOutput(
					SharedAdContext.AD_CONTEXT_FILE, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(context);
			oos.close();
			fos.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns null for a missing file, a corrupt stream, any other I/O error or an unknown class,
	 * and init then falls back to defaults. A saved instance whose serialVersionUID no longer
	 * matches fails with an IOException subtype and also yields null.
	 */
	private static SharedAdContext deserialize(Context act) {
		FileInputStream fis = null;
		try {
			fis = act
					.openFileInput(SharedAdContext.AD_CONTEXT_FILE);
			ObjectInputStream ois = new ObjectInputStream(fis);
			return (SharedAdContext) ois.readObject();
		} catch (FileNotFoundException x) {
			return null;
		} catch (StreamCorruptedException x) {
			x.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

}
