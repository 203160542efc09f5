/*
 * Pairs a download key with a value; ProgressReport carries a progress fraction and CompleteReport
 * the finished file.
 */
package com.renvivel.common.network;

import java.io.File;
import java.util.Objects;

public class DownloadReport<K, V>
{
	private K key;
	final V value;

	public DownloadReport(final K key, final V value)
	{
		// Both parts are required, so a report with no key or value fails here with
		// NullPointerException.
		this.key = Objects.requireNonNull(key);
		this.value = Objects.requireNonNull(value);
	}

	public final K getKey()
	{
		return key;
	}

	public final V getValue()
	{
		return value;
	}

	public static class ProgressReport extends DownloadReport<DownloadTask.Key, Double>
	{
		public ProgressReport(final DownloadTask.Key key, final Double value)
		{
			super(key, value);
		}

		public double getProgress()
		{
			return value;
		}
	}

	public static class CompleteReport extends DownloadReport<DownloadTask.Key, File>
	{
		public CompleteReport(final DownloadTask.Key key, final File value)
		{
			super(key, value);
		}

		public File getFile()
		{
			return value;
		}
	}
}
