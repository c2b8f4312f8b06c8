/*
 * Turns a File into a live Map backed by an encrypted properties file. register("password", ...)
 * must run first: it derives an encrypter and a decrypter from the password, and transform refuses
 * to build a map until both exist. Each Map0 loads and decrypts its file when created, and every
 * change queues it in a shared set. A timer, started by the first transform, then passes over that
 * set every LAPSE milliseconds, encrypting each queued map and writing it back to its file. Access
 * to the pending set goes through the outer instance's lock.
 */
package gus05.entity.gus.collection.map.filemap0.pw;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Filter;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.framework.tools.DefaultSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class FileMap0Pw
	implements Entity, Transform, Register
{
	/* This map can be saved with the encryption. */

	public static final long LAPSE = 500;

	private Service encrypt;
	private Service decrypt;
	private Transform current_encrypter;
	private Transform current_decrypter;
	private Timer timer;
	private TimerTask task;
	/**
	 * Holds the maps whose changes are not yet written. Callers of put and the timer thread both
	 * use it.
	 */
	private HashSet set;

	public String getName()
		{return ("gus.collection.map.filemap0.pw");}

	public String getCreationDate()
		{return ("2008.06.28");}

	public FileMap0Pw()
		throws Exception
	{
		encrypt = Outside.service(this, "gus.security.encryption.pbe.stringcol.encrypt");
		decrypt = Outside.service(this, "gus.security.encryption.pbe.stringcol.decrypt");

		set = new HashSet();
	}

	public void register(String key, Object value)
		throws Exception
	{
		// A new password replaces the pair only for maps built afterwards. Existing Map0 instances
		// keep the encrypter they were given.
		if (key.equals("password"))
		{
			String password = (String) value;

			initEncryption(password);
			return;
		}

		throw new Exception("Unknown key: " + key);
	}

	public Object transform(Object in)
		throws Exception
	{
		File file = (File) in;
		// These checks fail when no password was registered, or when building either transformer
		// failed, because initEncryption logs that error instead of throwing.
		if (current_encrypter == null) throw new Exception("encryption has not been initialized");
		if (current_decrypter == null) throw new Exception("encryption has not been initialized");
		// The save timer starts lazily with the first map, so an instance that never produces a
		// map starts no timer thread.
		if (timer == null) initTimer();

		return (new Map0(file, current_decrypter, current_encrypter));
	}

	/*
		Private.
	 */

	private void initEncryption(String password)
	{
		try
		{
			current_encrypter = (Transform) encrypt.transform(password);
			current_decrypter = (Transform) decrypt.transform(password);
		}
		catch (Exception exc) {Outside.err(this, "initEncryption(String)", exc);}
	}

	private void initTimer()
	{
		timer = new Timer();
		task = new TimerTask()
						{
							public void run()
							{
								saveAll();
							}
						};
		// The first pass runs at once. Later passes follow at fixed-delay intervals of LAPSE
		// milliseconds on the timer's own thread.
		timer.schedule(task, new Date(), LAPSE);
	}

	/**
	 * Shares a lock with waitingForSave, so a map queued during a save waits and is kept for the
	 * next tick.
	 */
	private synchronized void saveAll()
	{
		Iterator it = set.iterator();
		while (it.hasNext())
		{
			Map0 map = (Map0) it.next();
			// A map whose save failed stays queued for the next tick.
			if (map.saveMap()) it.remove();
		}
	}

	private synchronized void waitingForSave(Map0 map)
		{set.add(map);}

	/**
	 * Encrypts the whole map and rewrites the file from scratch. Any failure is logged and returns
	 * false, so the caller keeps the map queued.
	 */
	private boolean saveMap(File file, Map map, Transform encrypter)
	{
		try
		{
			Map newmap = (Map) encrypter.transform(map);

			Properties properties = new Properties();
			properties.putAll(newmap);

			try (FileOutputStream fos = new FileOutputStream(file))
				{properties.store(fos, "");}
			return (true);
		}
		catch (Exception exc)
			{Outside.err(this, "saveMap(File,Map,Transform)", exc);}
		return (false);
	}

	private Map loadMap(File file, Transform decrypter)
		throws Exception
	{
		Properties properties = new Properties();
		// A missing file loads as empty Properties, so a new file begins with whatever the
		// decrypter makes of no entries.
		if (file.exists())
		{
			try (FileInputStream fis = new FileInputStream(file))
				{properties.load(fis);}
		}

		Map map = (Map) decrypter.transform(properties);
		return (map);
	}

	/**
	 * Map view over the decrypted contents. Reads pass straight to the inner map, while put,
	 * remove, putAll and clear also queue this map for saving and announce the change through
	 * send.
	 */
	private class Map0
		extends DefaultSupport
		implements Map, Retrieve, Register, Transform, Provide, Filter
	{
		private File file;
		/**
		 * Holds the decrypted contents. Changes made through provide or retrieve("map") bypass
		 * both the save queue and the events.
		 */
		private Map map;
		private String keyName = null;
		private String valueName = null;
		private Class keyClass = null;
		private Class valueClass = null;

		/**
		 * Record of the last put or remove, for listeners to read through retrieve. putAll and
		 * clear leave these untouched, and remove leaves lastElement as it was.
		 */
		private Object lastElement;
		private Object lastResult;
		private Object lastKey;

		/**
		 * Captured at creation, so later saves use the password that was current when this map was
		 * built.
		 */
		private Transform encrypter;

		public boolean saveMap()
			{return (FileMap0Pw.this.saveMap(file, map, encrypter));}

		public Map0(File file, Transform decrypter, Transform encrypter) throws Exception
		{
			this.file = file;
			this.encrypter = encrypter;
			this.map = loadMap(file, decrypter);
		}

		public int size()
			{return (map.size());}

		public boolean isEmpty()
			{return (map.isEmpty());}

		public boolean containsKey(Object key)
			{return (map.containsKey(key));}

		public boolean containsValue(Object value)
			{return (map.containsValue(value));}

		public Set keySet()
			{return (map.keySet());}

		public Collection values()
			{return (map.values());}

		public Set entrySet()
			{return (map.entrySet());}

		public Object get(Object key)
			{return (map.get(key));}

		public String toString()
			{return (map.toString());}

		public boolean equals(Object o)
			{return (map.equals(o));}

		public Object put(Object key, Object value)
		{
			lastKey = key;
			lastElement = value;

			// lastResult holds the value previously stored under the key, or null if there was
			// none.
			lastResult = map.put(key, value);

			waitingForSave(this);
			send(this, "put(Object,Object)");

			return (lastResult);
		}

		public Object remove(Object key)
		{
			lastKey = key;

			lastResult = map.remove(key);

			waitingForSave(this);
			send(this, "remove(Object)");

			return (lastResult);
		}

		public void putAll(Map m)
		{
			map.putAll(m);

			waitingForSave(this);
			send(this, "putAll(Map)");
		}

		public void clear()
		{
			map.clear();

			waitingForSave(this);
			send(this, "clear()");
		}

		public Object retrieve(String key)
			throws Exception
		{
			if (key.equals("lastElement")) {return (lastElement);}
			if (key.equals("lastResult")) {return (lastResult);}
			if (key.equals("lastKey")) {return (lastKey);}
			if (key.equals("map")) {return (map);}
			if (key.equals("keyName")) {return (keyName);}
			if (key.equals("valueName")) {return (valueName);}
			if (key.equals("keyClass")) {return (keyClass);}
			if (key.equals("valueClass")) {return (valueClass);}
			if (key.equals("keys"))
				{return (new String[] {"lastElement", "lastResult", "lastKey", "map", "keyName", "valueName", "keyClass", "valueClass"});}

			throw new Exception("unknown key " + key);
		}

		public void register(String key, Object value)
			throws Exception
		{
			if (key.equals("keyName")) {keyName = (String) value; return;}
			if (key.equals("valueName")) {valueName = (String) value; return;}
			if (key.equals("keyClass")) {keyClass = (Class) value; return;}
			if (key.equals("valueClass")) {valueClass = (Class) value; return;}

			throw new Exception("unknown key " + key);
		}

		/**
		 * filter and transform answer membership and lookup, so the map can serve as a key test or
		 * as a key-to-value function.
		 */
		public boolean filter(Object o)
			throws Exception
		{
			return (map.containsKey(o));
		}

		public Object transform(Object o)
			throws Exception
		{
			return (map.get(o));
		}

		public Object provide()
			throws Exception
		{
			return (map);
		}
	}
}
