/*
 * Provides static helpers for random strings, whole-file text reading and writing, string slicing,
 * MD5 hex digests, and reflection-based conversion between beans and JSON. toJson and fromJson
 * walk a class's public, non-static fields and choose how to write or read each one by the suffix
 * of its type name. Both recurse into nested beans and into list elements that are neither numbers
 * nor strings. The only shared state is the lazily created Random used by randomString; the other
 * methods keep no state between calls.
 */
package com.lorreno.opensdk.api.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonUtils2 {
    
    /**
     * Shared by every randomString call and created only on first use, so the time at that first
     * call fixes the seed for the rest of the process.
     */
    private static Random random;
    /**
     * The pool has 62 characters, so each generated position picks uniformly among lowercase
     * letters, uppercase letters and digits.
     */
    final static String ALPHANUMERIC_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    
    /**
     * 随机字符串(只包含字母数字)
     */
    public static String randomString(int length) {
        if(random == null) {
            random = new Random(System.currentTimeMillis());
        }
        String reString = "";
        // A length of zero or less skips the loop and returns the empty string.
        for(int i=0;i<length;i++) {
            reString += ALPHANUMERIC_CHARS.charAt(random.nextInt(ALPHANUMERIC_CHARS.length()));
        }
        return reString;
    }

    /**
     * 读取文本文件内容
     */
    public static String readFile(File file){
        
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int len = 0;
            byte[] b = new byte[1024];
            while(true) {
                len = fileInputStream.read(b);
                if(len == -1)break;
                // All bytes are collected first and decoded once with the platform charset, so a
                // multi-byte character split across two chunks decodes correctly.
                byteArrayOutputStream.write(b, 0, len);
            }
            // Decoding uses the platform default charset, the same charset writeFile uses to
            // encode.
            return new String(byteArrayOutputStream.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if(fileInputStream !=null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        // Reached only after an exception, so null means the file could not be opened or read,
        // while an empty file gives the empty string.
        return null;
        
    }
    
    /**
     * 读取文本文件内容
     */
    public static String readFile(String path){
        // Delegates to the File overload, so the same null-on-failure result applies.
        return readFile(new File(path));
    }
    
    /**
     * 写入文件
     * 
     * @param path  文件路径
     * @param content  文件内容
     */
    public static boolean writeFile(String path,String content){
        
        File file = new File(path);
        
        boolean reBoolean = false;
        
        FileOutputStream fileOutputStream = null;
        try {
            // Opening the stream creates the file or truncates an existing one. The parent
            // directory must already exist, or an IOException makes the method return false.
            fileOutputStream = new FileOutputStream(file);
            // Encodes with the platform default charset, matching the decoding in readFile.
            fileOutputStream.write(content.getBytes());
            fileOutputStream.flush();
            
            reBoolean = true;
            
        } catch (IOException e) {
            e.printStackTrace();
            reBoolean = false;
        }
        finally {
            if(fileOutputStream != null){
                try {
                    fileOutputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return reBoolean;
    }
    
    /**
     * 字符串重复
     */
    public static String repeat(String src, int count) {
        // A count of zero or less returns the empty string. For example, repeat("ab", 3) appends
        // three times and gives "ababab".
        String result = "";
        for(int i=0;i<count;i++) {
            result += src;
        }
        return result;
    }
    
    /**
     * 字符串首字母大写
     */
    public static String capitalize(String src) {
        // The source must be at least one character long, because substring(0, 1) on an empty
        // string throws. Case mapping follows the default locale, so the result can differ between
        // devices.
        return src.substring(0, 1).toUpperCase(Locale.getDefault()) + src.substring(1);
    }
    
    /**
     * 字符串首字母小写
     */
    public static String uncapitalize(String src) {
        // As with capitalize, an empty source throws and the default locale controls the case
        // mapping.
        return src.substring(0, 1).toLowerCase(Locale.getDefault()) + src.substring(1);
    }
    
    /**
     * 在prefix和suffix字符串中间截取字符串
     */
    public static String substringBetween(String src, String prefix, String suffix) {
        
        // Uses the first prefix and the first suffix after it. For example, ("a[b]c[d]", "[", "]")
        // gives "b". If either marker is missing the result is null, and adjacent markers give the
        // empty string.
        int biginIndex = src.indexOf(prefix);
        if(biginIndex < 0)return null;
        biginIndex += prefix.length();
        
        int endIndex = src.indexOf(suffix, biginIndex);
        if(endIndex < 0)return null;
        
        return src.substring(biginIndex, endIndex);
        
    }
    
    /**
     * 在prefix和suffix字符串中间截取字符串，与{@link #substringBetween}函数作用相反，
     * 以从后向前的顺序定位，可用于处理src包含多个prefix和suffix且是连续的情况，即 prefix suffix prefix suffix prefix suffix 这样的情况，希望能够找到中间的suffix prefix对
     */
    public static String substringBetweenLast(String src, String prefix, String suffix) {
        
        // If the suffix never occurs the result is null, before any prefix search is made.
        int endIndex = src.lastIndexOf(suffix);
        if(endIndex < 0)return null;
        
        // The search runs backwards from the last suffix to the nearest prefix before it. For
        // example, ("[a][b]", "[", "]") gives "b". The prefix must end at or before the suffix.
        int biginIndex = src.lastIndexOf(prefix, endIndex - prefix.length());
        if(biginIndex < 0)return null;
        biginIndex += prefix.length();
        
        return src.substring(biginIndex, endIndex);
        
    }
    
    /**
     * md5转换
     */
    public static String md5(String data) {
        
        MessageDigest instance = null;
        try {
            // If the runtime provides no MD5 provider the method logs and returns null instead of
            // throwing.
            instance = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        // The input is encoded with the platform default charset. The digest is always 16 bytes,
        // which the loop turns into 32 lowercase hex characters.
        byte[] digest = instance.digest(data.getBytes());
        int i;
        StringBuilder buf = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking turns the signed byte into 0 to 255, so -1 becomes 255 and prints as "ff".
            // Values below 16 get a leading zero, so 10 prints as "0a" and every byte takes
            // exactly two characters.
            i = b & 0xFF;
            if (i < 0x10) buf.append("0");
            buf.append(Integer.toHexString(i));
        }
        return buf.toString();
        
    }
    
    /**
     * bean 转为 json
     */
    public static String toJson(Object bean) {
        StringBuilder stringBuilder = new StringBuilder("{");
        try {
            Class<? extends Object> class1 = bean.getClass();
            // getFields returns only public fields, including inherited ones, so private fields
            // never appear in the output.
            Field[] fields = class1.getFields();
            for(Field field: fields) {
                if(Modifier.isStatic(field.getModifiers()))continue;
                // This is the type name returned by reflection, for example "int" for a primitive
                // or "java.lang.Integer" for its boxed form.
                String fieldName = field.getType().getName();
                // Types are matched by name suffix. Primitive and boxed numbers and booleans are
                // written as they are, and chars as quoted strings.
                if(fieldName.endsWith("int")||fieldName.endsWith("Integer")||fieldName.endsWith("long")||fieldName.endsWith("Long")||fieldName.endsWith("double")||fieldName.endsWith("Double")||fieldName.endsWith("boolean")||fieldName.endsWith("Boolean")||fieldName.endsWith("float")||fieldName.endsWith("Float")||fieldName.endsWith("short")||fieldName.endsWith("Short")||fieldName.endsWith("byte")||fieldName.endsWith("Byte")) {
                    // The value is appended through its string form, so a null boxed field writes
                    // the bare literal null.
                    stringBuilder.append("\"").append(field.getName()).append("\"").append(":").append(field.get(bean)).append(",");
                }
                else if(fieldName.endsWith("char")||fieldName.endsWith("Character")) {
                    Object value = field.get(bean);
                    stringBuilder.append("\"").append(field.getName()).append("\"").append(":").append(value == null ? "null" : JSONObject.quote(value.toString())).append(",");
                }
                else if(fieldName.endsWith("String")) {
                    // JSONObject.quote adds the surrounding quotes and escapes quotes, backslashes
                    // and control characters in the value.
                    stringBuilder.append("\"").append(field.getName()).append("\"").append(":").append(JSONObject.quote((String)field.get(bean))).append(",");
                }
                else if(fieldName.endsWith("List")) {
                    // Any field type whose name ends in "List", such as java.util.List or
                    // java.util.ArrayList, is read as a List.
                    List list = (List)field.get(bean);
                    if(list == null) {
                        stringBuilder.append("\"").append(field.getName()).append("\"").append(":null,");
                        continue;
                    }
                    stringBuilder.append("\"").append(field.getName()).append("\"").append(":[");
                    // The element kind is taken from the first element only, so every element is
                    // assumed to have that type. A null list is written as null.
                    if(list.size() != 0) {
                        String name = list.get(0).getClass().getName();
                        if(name.endsWith("Integer")||name.endsWith("Long")||name.endsWith("Double")||name.endsWith("Boolean")||name.endsWith("Float")||name.endsWith("Short")||name.endsWith("Byte")) {
                            for(Object item:list) {
                                stringBuilder.append(item).append(",");
                            }
                        }
                        else if(name.endsWith("String")) {
                            for(String item:(List<String>)list) {
                                stringBuilder.append(JSONObject.quote(item)).append(",");
                            }
                        }
                        else {
                            for(Object obj:list) {
                                // Elements of any other type are written as nested objects by a
                                // recursive call.
                                stringBuilder.append(toJson(obj)).append(",");
                            }
                        }
                        // This removes the comma after the last element. An empty list skips this
                        // block and stays as "[]".
                        stringBuilder.replace(stringBuilder.length()-1, stringBuilder.length(),"");
                    }
                    stringBuilder.append("],");
                }
                else {
                    // Every other field type is treated as a nested bean and written recursively,
                    // and a null value is written as null.
                    Object value = field.get(bean);
                    stringBuilder.append("\"").append(field.getName()).append("\"").append(":").append(value == null ? "null" : toJson(value)).append(",");
                }
            }
            // This removes the final comma. If the bean has no public fields, nothing is removed
            // and the result is "{}".
            if(stringBuilder.charAt(stringBuilder.length()-1) == ',') {
                stringBuilder.replace(stringBuilder.length()-1, stringBuilder.length(),"");
            }
        }
         catch (IllegalAccessException e) {
             e.printStackTrace();
        }
        // The closing brace is added even after an IllegalAccessException, so a failed read still
        // yields a closed object holding whatever fields were written before the failure.
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
    
    /**
     * json 转为 bean
     */
    public static<T> T fromJson(JSONObject jsonObject, Class< T> Tclass) {
        
        // Builds a new instance of the given class and fills each public, non-static field from
        // the key with the same name, using the same type-name suffix checks as toJson. Any
        // exception makes the whole call return null instead of a partly filled bean.
        T object = null;
        
        try {
            // This requires a public no-argument constructor. Any failure is caught below and
            // returns null.
            object = Tclass.newInstance();
            Field[] fields = Tclass.getFields();
            for(Field field:fields) {
                if(Modifier.isStatic(field.getModifiers()))continue;
                String fieldName = field.getType().getName();
                // Primitive fields take the org.json opt defaults when a key is missing: 0 for int
                // and long, false for boolean, and NaN for double.
                if(fieldName.endsWith("int")) {
                    field.set(object, jsonObject.optInt(field.getName()));
                }
                else if(fieldName.endsWith("long")) {
                    field.set(object, jsonObject.optLong(field.getName()));
                }
                else if(fieldName.endsWith("double")) {
                    field.set(object, jsonObject.optDouble(field.getName()));
                }
                else if(fieldName.endsWith("boolean")) {
                    field.set(object, jsonObject.optBoolean(field.getName()));
                }
                else if(fieldName.endsWith("Integer")) {
                    // Boxed fields become null when the key is absent or holds JSON null, because
                    // isNull is true in both cases.
                    field.set(object, jsonObject.isNull(field.getName()) ? null : jsonObject.optInt(field.getName()));
                }
                else if(fieldName.endsWith("Long")) {
                    field.set(object, jsonObject.isNull(field.getName()) ? null : jsonObject.optLong(field.getName()));
                }
                else if(fieldName.endsWith("Double")) {
                    field.set(object, jsonObject.isNull(field.getName()) ? null : jsonObject.optDouble(field.getName()));
                }
                else if(fieldName.endsWith("Boolean")) {
                    field.set(object, jsonObject.isNull(field.getName()) ? null : jsonObject.optBoolean(field.getName()));
                }
                else if(fieldName.endsWith("String")) {
                    // A missing key leaves the field as the empty string that optString returns,
                    // not null.
                    field.set(object, jsonObject.optString(field.getName()));
                }
                else if(fieldName.endsWith("List")) {
                   // A missing key, or one that does not hold an array, leaves the list field as
                   // the new instance created it.
                   JSONArray jsonArray = jsonObject.optJSONArray(field.getName());
                   if(jsonArray != null) {
                       // The element type comes from the generic declaration, so a raw List field
                       // causes a ClassCastException, which the catch below turns into null.
                       ParameterizedType stringListType = (ParameterizedType) field.getGenericType();   
                       Class<?> listType = (Class<?>)stringListType.getActualTypeArguments()[0];  
                       String name = listType.getName();
                       // Elements are added to the list the field already holds, so the bean's own
                       // initialisation must provide a list, and anything it holds already stays
                       // in front.
                       List list = (List)field.get(object);
                       if(name.endsWith("Integer")) {
                           for(int i=0;i<jsonArray.length();i++) {
                               list.add(jsonArray.optInt(i));
                           }
                       }
                       else if(name.endsWith("Long")) {
                           for(int i=0;i<jsonArray.length();i++) {
                               list.add(jsonArray.optLong(i));
                           }
                       }
                       else if(name.endsWith("Double")) {
                           for(int i=0;i<jsonArray.length();i++) {
                               list.add(jsonArray.optDouble(i));
                           }
                       }
                       else if(name.endsWith("Boolean")) {
                           for(int i=0;i<jsonArray.length();i++) {
                               list.add(jsonArray.optBoolean(i));
                           }
                       }
                       else if(name.endsWith("String")) {
                           for(int i=0;i<jsonArray.length();i++) {
                               list.add(jsonArray.optString(i));
                           }
                       }
                       else {
                           for(int i=0;i<jsonArray.length();i++) {
                               // An element that is not an object gives null to the recursive
                               // call, which then fails, so null is added for it.
                               list.add(fromJson(jsonArray.optJSONObject(i), listType));
                           }
                       }
                   }
                    
                }
                else {
                    // Any other field type is read as a nested object. A missing key, or one that
                    // does not hold an object, sets the field to null.
                    JSONObject jsonObject2 = jsonObject.optJSONObject(field.getName());
                    if(jsonObject2 != null) {
                        field.set(object, fromJson(jsonObject2, field.getType()));
                    }
                    else {
                        field.set(object, null);
                    }
                }
            }
        }
        catch (Exception e) {
           // This catches reflection failures, cast failures and recursive failures alike, so
           // callers see only the null result.
           e.printStackTrace();
           return null;
        }
        
        
        return object;
        
    }

}
