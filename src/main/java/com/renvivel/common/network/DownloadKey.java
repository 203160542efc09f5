/*
 * Supplies ready-made download keys: NULL, the default key, which is equal only to itself, and
 * Guid, which wraps a non-null string and compares by its content.
 */
package com.renvivel.common.network;

import java.util.Objects;

public final class DownloadKey
{
	public final static DownloadTask.Key NULL = new DownloadTask.Key()
	{
		private final Object lock = new Object();

		@Override
		public boolean equals(final Object obj)
		{
			// Identity equality keeps downloads that all use the default key distinct, even though
			// each prints as NULL; hashCode uses a private object's identity hash to match it.
			return obj == this;
		}

		@Override
		public int hashCode()
		{
			return lock.hashCode();
		}

		@Override
		public String toString()
		{
			return "NULL";
		}
	};

	/**
	 * A key made from a GUID string.
	 */
	public static class Guid extends DownloadTask.Key
	{
		private final String guid;

		private Guid(final String guid)
		{
			this.guid = Objects.requireNonNull(guid);
		}

		public static DownloadTask.Key make(final String guid)
		{
			return new Guid(guid);
		}

		@Override
		public boolean equals(final Object o)
		{
			return o instanceof Guid && guid.equals(((Guid) o).guid);
		}

		public String getGuid()
		{
			return guid;
		}

		@Override
		public int hashCode()
		{
			return guid.hashCode();
		}

		@Override
		public String toString()
		{
			return guid;
		}
	}

	private DownloadKey()
	{
	}
}
