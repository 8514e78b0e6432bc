/*
 * Applies fonts to text views according to the stored language. Every helper reads the int
 * preference "languare", which defaults to CHANGE_LANGUAGE_ENGLISH. When that value equals
 * CHANGE_LANGUAGE_CHINA the helper uses a Chinese asset font; otherwise it uses a Latin one. Each
 * helper ends in setttf, which loads the named asset and sets it on the view. setTypeface instead
 * swaps the process-wide Typeface.MONOSPACE by reflection.
 */
package com.md.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import java.lang.reflect.Field;

import static com.md.utils.ChangeLanguageUtils.CHANGE_LANGUAGE_CHINA;
import static com.md.utils.ChangeLanguageUtils.CHANGE_LANGUAGE_ENGLISH;

/**
 * 纯粹为了用util，实现所有字体转换
 */
public class SetTTF {

    /**
     * Uses the same asset pair as setTypeface.
     */
    public static void setbold(Context context,TextView view){

        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            setttf(context, view,"文鼎特圆体.TTF");
        }else{
            setttf(context, view, "bold.TTF");
        }
    }

    /**
     * Shares setbold's Chinese font but uses a light Latin font otherwise.
     */
    public static void settyuanti(Context context,TextView view){

        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            setttf(context, view,"文鼎特圆体.TTF");
        }else{
            setttf(context, view, "QUICKSAND LIGHT.TTF");
        }
    }

    /**
     * All setmedu overloads apply the same medium pair; CheckBox and Button extend TextView, so
     * each one ends in setttf.
     */
    public static void setmedu(Context context,CheckBox view){

        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            setttf(context, view,"文鼎粗圆体.ttf");
        }else{
            setttf(context, view, "QUICKSAND-MEDIUM.TTF");
        }
    }

    public static void setmedu(Context context,TextView view){

        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            setttf(context, view,"文鼎粗圆体.ttf");
        }else{
            setttf(context, view, "QUICKSAND-MEDIUM.TTF");
        }
    }

    /**
     * Reads the preference once and applies one font to all seven boxes, yet each setttf call
     * still loads its own Typeface.
     */
    public static void setmedu(Context context, CheckBox ch1,CheckBox ch2, CheckBox ch3,CheckBox ch4,CheckBox ch5,CheckBox ch6, CheckBox ch7){

        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            setttf(context, ch1,"文鼎粗圆体.ttf");
            setttf(context, ch2,"文鼎粗圆体.ttf");
            setttf(context, ch3,"文鼎粗圆体.ttf");
            setttf(context, ch4,"文鼎粗圆体.ttf");
            setttf(context, ch5,"文鼎粗圆体.ttf");
            setttf(context, ch6,"文鼎粗圆体.ttf");
            setttf(context, ch7,"文鼎粗圆体.ttf");
        }else{

            setttf(context, ch1,"QUICKSAND-MEDIUM.TTF");
            setttf(context, ch2,"QUICKSAND-MEDIUM.TTF");
            setttf(context, ch3,"QUICKSAND-MEDIUM.TTF");
            setttf(context, ch4,"QUICKSAND-MEDIUM.TTF");
            setttf(context, ch5,"QUICKSAND-MEDIUM.TTF");
            setttf(context, ch6,"QUICKSAND-MEDIUM.TTF");
            setttf(context, ch7,"QUICKSAND-MEDIUM.TTF");

        }
    }

    public static void setmedu(Context context, Button view){

        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            setttf(context, view,"文鼎粗圆体.ttf");
        }else{
            setttf(context, view, "QUICKSAND-MEDIUM.TTF");
        }
    }

    /**
     * setmeduc keeps bold.TTF for Latin text but switches to the heavier Chinese asset.
     */
    public static void setmeduc(Context context,Button view){

        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            setttf(context, view,"文鼎特粗圆体.TTF");
        }else{
            setttf(context, view, "bold.TTF");
        }
    }
    public static void setmeduc(Context context,TextView view){

        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            setttf(context, view,"文鼎特粗圆体.TTF");
        }else{
            setttf(context, view, "bold.TTF");
        }
    }

    /**
     * Mixes the medium Chinese asset with bold.TTF; setMain uses the same pair.
     */
    public static void setmedut(Context context,TextView view){

        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            setttf(context, view,"文鼎粗圆体.ttf");
        }else{
            setttf(context, view, "bold.TTF");
        }
    }

    /**
     * The regular pair, which MainViewUtils applies to the unselected tabs.
     */
    public static void setpt(Context context,TextView view){

        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            setttf(context, view,"文鼎中圆体.TTF");
        }else{
            setttf(context, view, "QUICKSAND-REGULAR.TTF");
        }
    }

    public static void setpt(Context context,RadioButton view1,RadioButton view2){

        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            setttf(context, view1,"文鼎中圆体.TTF");
            setttf(context, view2,"文鼎中圆体.TTF");
        }else{
            setttf(context, view1, "QUICKSAND-REGULAR.TTF");
            setttf(context, view2, "QUICKSAND-REGULAR.TTF");
        }
    }

    public static void setMain(Context context, TextView tv ){
        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            setttf(context, tv,"文鼎粗圆体.ttf");
        }else{
            setttf(context, tv, "bold.TTF");
        }
    }
    /**
     * Asset names are paths under assets/ and must match the file exactly, including the
     * extension's case, since callers mix .ttf and .TTF. A new Typeface is created on every call.
     */
    public static void setttf(Context context, TextView tv , String ttf) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), ttf);
        tv.setTypeface(typeFace);
    }

    /**
     * Only views that resolve Typeface.MONOSPACE after this runs see the new font; views already
     * holding the old object keep it.
     */
    public static void setTypeface(Context context) {
        String fontPath = "";
        if (PreferencesUtils.getInt(context,"languare",CHANGE_LANGUAGE_ENGLISH)==CHANGE_LANGUAGE_CHINA){
            fontPath = "文鼎特圆体.TTF";
        }else{
            fontPath = "bold.TTF";
        }

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        Field field = null;
        try {
            // 通过反射替换系统默认的 MONOSPACE 字体
            field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            // The null receiver works because MONOSPACE is a static field. Runtime exceptions from
            // the reflection calls, other than the two caught below, reach the caller.
            field.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
