/*
 * Checks org.json trees for deep equality, treating the first argument as the new value and the
 * second as the old. jsonEqual compares key counts, then walks the new object's keys. arraysEqual
 * compares lengths, then elements in order. Both hand each pair of values to valuesEqual, which
 * recurses back into them for nested objects and arrays. Null on both sides counts as equal, and
 * the first differing key is logged through DebugLog.
 */
package co.alrorex.x.sdk.util;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonComparator
{
    /**
     * The type comes from the new value. Other scalars compare by toString, so a new 1 matches an
     * old "1". A new object, array or String with an old value of another type is unequal.
     */
    private static boolean valuesEqual(Object aNewValue, Object aOldValue) throws JSONException
    {
    	if (aNewValue == null && aOldValue == null)
    	{
            return true;
        }
    	else if (aNewValue == null || aOldValue == null)
    	{
            return false;
        }
    	else if(aNewValue instanceof JSONObject)
    	{
            return aOldValue instanceof JSONObject && jsonEqual((JSONObject)aNewValue, (JSONObject)aOldValue);
        }
    	else if (aNewValue instanceof JSONArray)
    	{
            return aOldValue instanceof JSONArray && arraysEqual((JSONArray)aNewValue, (JSONArray)aOldValue);
        }
    	else if (aNewValue instanceof String)
    	{
            return aOldValue instanceof String && stringsEqual((String)aNewValue, (String)aOldValue);
    	}
    	else
    	{
            // Numbers, booleans and JSONObject.NULL land here: Integer 1 against "1" gives
            // "1".equals("1"), so equal, while 1 against 1.0 compares "1" with "1.0", so unequal.
            return stringsEqual(aNewValue.toString(), aOldValue.toString());
    	}
    }

    private static boolean stringsEqual(String aNewStr, String aOldStr)
    {
        if(aNewStr == null && aOldStr == null)
        {
        	return true;
        }
        else if (aNewStr == null || aOldStr == null)
        {
        	return false;
        }
        else 
        {
        	return aNewStr.equals(aOldStr);
        }
    }

    private static boolean arraysEqual(JSONArray aNewArray, JSONArray aOldArray) throws JSONException
    {
        if(aNewArray == null && aOldArray == null)
        {
            return true;
        } 
        else if(aNewArray == null || aOldArray == null)
        {
        	return false;
        } 
        else if(aNewArray.length()!=aOldArray.length())
        {
        	return false;
        }
        else 
        {
            // Order matters, so [1,2] and [2,1] are unequal.
            for(int i = 0; i < aNewArray.length(); i++)
            {
                if(!valuesEqual(aNewArray.get(i), aOldArray.get(i)))
                {
                	return false;
                }
            }
            return true;
        }
    }

    public static boolean jsonEqual(JSONObject aNewObject, JSONObject aOldObject)throws JSONException
    {
        if(aNewObject == null && aOldObject == null)
        {
        	return true;
        }
        else if(aNewObject == null || aOldObject == null)
        {
            return false;
        }
        else if(aNewObject.length()!=aOldObject.length())
        {
        	return false;
        }
        else
        {
        	String keyStr ;
        	@SuppressWarnings("unchecked")
			Iterator<String> iterator = aNewObject.keys();
        	while (iterator.hasNext())
            {
        		keyStr = iterator.next();
        		// A key that exists only in aNewObject has no old value (null), so it is unequal.
        		if (!valuesEqual(aNewObject.get(keyStr), aOldObject.opt(keyStr)))
        		{
        			DebugLog.log("JsonComparator", "compareJson:DifferentKey="+keyStr);
        			return false;
        		}
        	} 
        	return true;
        }
    }
}
