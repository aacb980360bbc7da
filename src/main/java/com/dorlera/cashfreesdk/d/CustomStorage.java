/*
 * Keeps a static map from a top-level name to a JSONObject, and reads and writes into it by dotted
 * paths such as "a.b[1].c". serialize writes the map to a file named cf in the app's files
 * directory with Java serialization: a version string first, then each object's JSON text.
 * deserialize reads the file back, but only into an empty map. clear deletes the file and drops
 * the map, which getInstance and deserialize then recreate. Because the map and version are
 * static, every instance sees the same data.
 */
package com.dorlera.cashfreesdk.d;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomStorage {

    /**
     * Set to null by clear; getInstance and deserialize replace it with an empty map.
     */
    private static HashMap<String, JSONObject> storage = new HashMap<>();
    private static CustomStorage instance;

    private static String version = "";

    private CustomStorage() {

    }
    public static CustomStorage getInstance() {

        if (instance == null) {
            instance = new CustomStorage();
        }

        if (storage == null) {
            storage = new HashMap<>();
        }

        return instance;
    }


    public Object get(String finalKey){
        // The first segment picks the top-level object, and each later segment steps into the
        // current value: "a.b[1].c" reads a, then element 1 of array b, then field c.
        String[] keys = finalKey.split("\\.");
        String key = keys[0];
        Object value = storage.get(key);

        for(int i = 1 ; i < keys.length ; ++i){
            try {
                if(keys[i].contains("[") && keys[i].contains("]")){
                    //this is an array
                    int indexOfArray = Integer.parseInt(keys[i].substring(keys[i].indexOf("[")+1, keys[i].indexOf("]")));
                    key = keys[i].substring(0, keys[i].indexOf("["));

                    if(value instanceof JSONObject){

                        // Steps into the element only when the index is below the array length.
                        if(indexOfArray < ((JSONArray) ((JSONObject)value).get(key)).length())
                            value = ((JSONArray) ((JSONObject) value).get(key)).get(indexOfArray);
                    }
                }else {
                    if (value instanceof JSONObject){

                        // isNull is true for a missing field as well as for a JSON null; both
                        // become the empty string, which the two-argument get treats as absent.
                        if (((JSONObject) value).isNull(keys[i])) {
                            value = "";
                        } else
                            value = ((JSONObject) value).get(keys[i]);
                    }
                }
            } catch (JSONException e) {
                // A missing array field makes JSONObject.get throw, and the lookup then gives
                // null.
                return null;
            }
        }

        return value;
    }



    public Object get(String key, Object defaultValue){
        Object object = get(key);
        // Null, empty and whitespace-only results, including the empty string used for JSON nulls,
        // give the default.
        if(object == null || object.toString().trim().length() == 0){
            return defaultValue;
        }
        return object;
    }

    /**
     * This method reads the values from the file
     */
    public void deserialize(Activity activity){
        Log.e("CustomStorage" , "deserialize");
        if(storage == null) {
            storage = new HashMap<>();
        }
        //already filled
        if(storage.size() > 0)return;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(activity.getFilesDir().getPath() + "/cf");
            ObjectInputStream ois = new ObjectInputStream(fis);
            //read version
            version = ois.readUTF();

            //then read the data
            HashMap<String, String> map = (HashMap<String, String>) ois.readObject();
            for(String key : map.keySet()) {
                // Each value is parsed back into a JSONObject; if one fails to parse, the loop
                // stops and the entries already loaded stay.
                storage.put(key, new JSONObject(map.get(key)));
                Log.d("CustomStorage" , key + " : " + new JSONObject(map.get(key)));
            }

            ois.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            //file is not found
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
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

    }

    /**
     * This method clears the values and deletes the file
     */
    public void clear(Context context){

        if(storage != null){
            storage.clear();
        }
        // Left null rather than empty, so getInstance must run again before the next get or put.
        storage = null;
        File file = new File(context.getFilesDir().getPath() + "/cf");
        if(file.exists())file.delete();

    }

    /**
     * This method saves the values to the file then serialize
     */
    public void serialize(Activity activity){
        Log.e("CustomStorage" , "serialize");
        // A null or empty map writes nothing, so any earlier file stays as it is.
        if(storage != null && storage.size() > 0){

            Iterator<String> keys = storage.keySet().iterator();
            HashMap<String, String> map = new HashMap<>();
            while(keys.hasNext()) {
                String key = keys.next();
                if(storage.get(key) != null){
                    map.put(key, storage.get(key).toString());
                }
            }

            FileOutputStream fos = null;
            try {

                File file = new File(activity.getFilesDir().getPath() + "/cf");
                boolean create = true;
                if(!file.exists()){
                    create = file.createNewFile();
                }

                // create is false only when createNewFile found the file already there, and the
                // exists check then still allows the write.
                if(create || file.exists()){
                    fos = new FileOutputStream(file, false);
                    ObjectOutputStream oos = new ObjectOutputStream(fos);
                    //write the version
                    oos.writeUTF(version);
                    oos.writeObject(map);
                    oos.flush();
                    oos.close();
                }else{
                    Log.e("CustomStorage" , "File not found for serialization" );
                }

            }  catch (IOException e) {
                e.printStackTrace();

            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * This method work like map structure
     */
    public void put(String finalKey, Object value){

        // Segments between the first and the last are walked, creating missing objects, and the
        // last segment names the field to set: put("a.b.c", 5) leaves a as {"b":{"c":5}}. A
        // one-segment key sets a field of the same name, so put("a", 5) gives a = {"a":5}.
        String[] keys = finalKey.split("\\.");
        String key = keys[0];

        if( !storage.containsKey(key))storage.put(key, new JSONObject());

        Object obj = storage.get(key);

        for(int i =  1 ; i < keys.length - 1 ; ++i){

                // A segment holding "[]" names an array, created when missing; once obj is that
                // array, later middle segments leave it unchanged.
                if(keys[i].contains("[]")) {
                    key = keys[i].split("\\[")[0];
                    if(obj instanceof JSONObject) {
                        if (((JSONObject) obj).isNull(key)) {
                            //create new
                            try {
                                ((JSONObject) obj).put(key, new JSONArray());
                            } catch (JSONException e) {
                            }
                        }
                        try {
                            obj = ((JSONObject) obj).getJSONArray(key);
                        } catch (JSONException e) {
                        }
                    }
                }else {
                    if (obj instanceof JSONObject) {
                        if (((JSONObject) obj).isNull(keys[i])) {
                            //create new
                            try {
                                ((JSONObject) obj).put(keys[i], new JSONObject());
                            } catch (JSONException e) {
                            }
                        }
                        try {
                            obj = ((JSONObject) obj).get(keys[i]);
                        } catch (JSONException e) {
                        }
                    }
                }

        }

        if(obj instanceof JSONObject) {
            try {
                ((JSONObject) obj).put(keys[keys.length - 1], value);
            } catch (JSONException e) {
            }
        }
        // Ending on an array appends a new object holding the last segment and the value, so each
        // put("a.items[].name", "x") adds {"name":"x"} to a's items.
        if(obj instanceof JSONArray) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(keys[keys.length - 1], value);
                ((JSONArray) obj).put(jsonObject);
            } catch (JSONException e) {

            }
        }
    }



}
