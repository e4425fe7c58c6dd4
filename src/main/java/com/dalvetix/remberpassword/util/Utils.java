package com.dalvetix.remberpassword.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvetix.remberpassword.model.Field;
import com.dalvetix.remberpassword.model.Item;
import com.dalvetix.remberpassword.model.ItemType;
import com.dalvetix.remberpassword.model.User;

import io.realm.Realm;
import io.realm.RealmResults;

import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    private static final String DIGITS = "0123456789";
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String SYMBOLS = "!@#$%^&*()-_=+[]{};:,.?/";

    /**
     * 删除所有条目、自定义字段和分类，User（密码和id计数）保留
     */
    public static void clearAllData(Realm realm) {
        realm.beginTransaction();
        realm.where(Item.class).findAll().deleteAllFromRealm();
        realm.where(Field.class).findAll().deleteAllFromRealm();
        realm.where(ItemType.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public static void copyRealmItemToLocal(Realm realm, int id, Item to) {
        copyRealmItemToLocal(realm.where(Item.class).equalTo("id", id).findFirst(), to);
    }

    public static void copyRealmItemToLocal(Item from, Item to) {
        to.setId(from.getId());
        to.setTitle(from.getTitle());
        to.setAccount(from.getAccount());
        to.setPassword(from.getPassword());
        to.setNote(from.getNote());
        to.setType(from.getType());
        to.setFavorite(from.isFavorite());
        to.setNoteFlag(from.isNoteFlag());
    }

    /**
     * @param mode 1 仅数字，2 数字和字母，其他 数字、字母和符号
     */
    public static String genRandomNum(int length, int mode) {
        String chars = mode == 1 ? DIGITS : mode == 2 ? DIGITS + LETTERS : DIGITS + LETTERS + SYMBOLS;
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static void hideSoftKey(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean getBooleanFromPre(Context context, String key) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void saveBooleanToPre(Context context, String key, boolean value) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void initDataFirst(Realm realm, int password, Context context) {
        realm.beginTransaction();
        User user = realm.createObject(User.class);
        user.setPassword(password);
        user.setItemIncreaseId(0);
        realm.commitTransaction();
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 备份内容：第一项为解锁密码，之后每个条目一项，自定义字段附在备注后
     */
    public static JSONArray backupToJson(Realm realm) throws JSONException {
        JSONArray array = new JSONArray();
        User user=realm.where(User.class).findFirst();
        JSONObject userJson=new JSONObject();
        userJson.put("password",user.getPassword());
        array.put(userJson);
        RealmResults<Item> results=realm.where(Item.class).findAll();
        for(Item item:results){
            StringBuilder fieldSB=new StringBuilder();
            RealmResults<Field> fields=realm.where(Field.class).equalTo("parentId",item.getId()).findAll();
            for(Field field:fields){
                fieldSB.append("<").append(field.getKey()).append(">").append(field.getValue()).append(";");
            }
            JSONObject jsonObject=new JSONObject();

            jsonObject.put("title", item.getTitle());
            jsonObject.put("account", item.getAccount());
            jsonObject.put("password",item.getPassword());


            if(TextUtils.isEmpty(fieldSB.toString())){
                jsonObject.put("note", item.getNote());
            }else {
                jsonObject.put("note", item.getNote()+"。以下是自定义属性:"+fieldSB.toString());
            }

            array.put(jsonObject);
        }
        return array;
    }
}
