/*
 * Provides static string helpers for masking, character shifting, digit scrambling, MD5 hex
 * hashing and gzip compression. Each returns null for null or empty input rather than an empty
 * result, and md5 and gzip also return null when the underlying library call throws.
 */
package co.alrorex.x.sdk.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

public class StringCodec
{
	public static String mask(String value)
	{
		String maskValue = null;
		if (TextUtils.isEmpty(value))
		{
			maskValue = null;
		} 
		else
		{
			// Keeps only the length, so "abc" becomes "xxx".
			StringBuilder sb = new StringBuilder(value.length());
			for (int i = 0; i < value.length(); i++)
			{
				sb.append("x");
			}
			maskValue = sb.toString();
		}
		return maskValue;
	}


	public static String shiftChars(String value)
	{
		String shiftedValue = null;
		if (value == null || value.length() == 0)
		{
			shiftedValue = null;
		} 
		else 
		{
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < value.length(); i++)
			{
				sb.append((char) (value.charAt(i) + 1));
			}
			shiftedValue = sb.toString();
		}
		return shiftedValue;
	}


	public static String scramble(String value)
	{
		String scrambleValue = null;
		if (TextUtils.isEmpty(value))
		{
			scrambleValue = null;
		} 
		else 
		{
			StringBuilder scrambleStr = new StringBuilder();
			for (int i = 0; i < value.length(); i++)
			{
				// getNumericValue gives -1 for characters without a numeric value and -2 for
				// non-integer ones, and letters count from 10.
				int digit = Character.getNumericValue(value.charAt(i));
				// The first three characters are kept; later ones become (digit + index) % 10, so
				// "1234567" becomes "1237913".
				if (i <= 2)
				{
					scrambleStr.append(value.charAt(i));
				} 
				else
				{
					scrambleStr.append(((digit + i) % 10));
				}
			}
			scrambleValue = scrambleStr.toString();
		}
		return scrambleValue;
	}


	public static String md5(String value)
	{
		String md5Value = null;
		if (value == null || value.length() == 0)
		{
			md5Value = null;
		}
		else
		{
			byte[] hashValue;
			try
			{
				// Hashes the UTF-8 bytes, giving a 16-byte digest.
				hashValue = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
			} 
			catch (NoSuchAlgorithmException e)
			{
				e.printStackTrace();
				return md5Value;
			} 
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
				return md5Value;
			}
			StringBuilder sb = new StringBuilder(hashValue.length * 2);
			for (byte b : hashValue)
			{
				// Pads single hex digits, so byte 0x0a becomes "0a" and every result is 32
				// characters.
				if ((b & 0xFF) < 0x10)
				{
					sb.append("0");
				}
				sb.append(Integer.toHexString(b & 0xFF));
			}
			md5Value = sb.toString();
		}
		return md5Value;
	}


	public static byte[] gzip(String postData)
	{
		byte[] gzipData = null;
		if (!TextUtils.isEmpty(postData))
		{
			ByteArrayOutputStream gzipOS = new ByteArrayOutputStream();
			GZIPOutputStream out;
			try
			{
				out = new GZIPOutputStream(gzipOS);
				out.write(postData.getBytes("utf-8"));
				// Closing first flushes the deflater and writes the gzip trailer; reading the
				// buffer earlier would give an incomplete stream.
				out.close();
				gzipData = gzipOS.toByteArray();
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				try
				{
					gzipOS.close();
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return gzipData;
	}
}
