/*
 * Loads custom typefaces from the app's assets, with one folder per font and one .ttf file per
 * weight. The static getters take the folder from AdPrefs.getFontName, while the STYLE constants
 * use their enum name. Both build paths such as fonts/Jost/bold.ttf and fall back to other weights
 * when a file is missing. A null result means no usable font, and the text view widgets pass it
 * straight to setTypeface.
 */
package com.alnolor.base.dao;

import android.graphics.Typeface;
import android.text.TextUtils;

import app.base.core.BaseApp;
import app.base.core.utils.AdPrefs;

public class BaseTypeface {
    /**
     * This is the end of every static fallback chain: an empty font name or a missing regular.ttf
     * gives null instead of an exception.
     */
    public static Typeface getRegular(){
        Typeface typeface = null;
        String fontName = AdPrefs.getFontName();
        // TextUtils.isEmpty treats null and an empty name alike, so no path is built when no font
        // was saved.
        if (TextUtils.isEmpty(fontName)){
            return null;
        }

        try {
            // createFromAsset throws when the asset cannot be opened, which is why every load sits
            // in a try block.
            typeface =  Typeface.createFromAsset(BaseApp.instance().getAssets(), "fonts/" + fontName + "/regular.ttf");
        }catch (Exception e){
            return null;
        }


        return typeface;
    }


    public static Typeface getMedium(){
        Typeface typeface = null;
        String fontName = AdPrefs.getFontName();
        if (TextUtils.isEmpty(fontName)){
            return null;
        }
        try {
            typeface =  Typeface.createFromAsset(BaseApp.instance().getAssets(), "fonts/" + fontName + "/medium.ttf");

        }catch (Exception e){
            // Medium, italic and bold all fall back to regular, which repeats the AdPrefs lookup
            // and may itself return null.
            return getRegular();
        }

        return typeface;
    }

    public static Typeface getItalic(){
        Typeface typeface = null;
        String fontName = AdPrefs.getFontName();
        if (TextUtils.isEmpty(fontName)){
            return null;
        }

        try {
            typeface =  Typeface.createFromAsset(BaseApp.instance().getAssets(), "fonts/" + fontName + "/italic.ttf");

        }catch (Exception e){
            return getRegular();
        }

        return typeface;
    }

    public static Typeface getBold(){
        Typeface typeface = null;
        String fontName = AdPrefs.getFontName();
        if (TextUtils.isEmpty(fontName)){
            return null;
        }
        try {
            typeface =  Typeface.createFromAsset(BaseApp.instance().getAssets(), "fonts/" + fontName + "/bold.ttf");

        }catch (Exception e){
            return getRegular();
        }

        return typeface;
    }

    /**
     * Tries up to three files in order: thin, light, regular. For example, a folder holding only
     * regular.ttf and bold.ttf makes two createFromAsset calls fail before getRegular succeeds.
     */
    public static Typeface getThin(){
        Typeface typeface = null;
        String fontName = AdPrefs.getFontName();
        if (TextUtils.isEmpty(fontName)){
            return null;
        }
        try {
            typeface =  Typeface.createFromAsset(BaseApp.instance().getAssets(), "fonts/" + fontName + "/thin.ttf");

        }catch (Exception e){
            // Fall back to the light weight when the font has no thin file
            try {
                typeface =  Typeface.createFromAsset(BaseApp.instance().getAssets(), "fonts/" + fontName + "/light.ttf");
            }catch (Exception ex){
                return getRegular();
            }

        }

        return typeface;
    }

    /**
     * Each constant pairs an asset folder, taken from name(), with a display label in realName.
     * The two differ, e.g. Exo_2 loads from fonts/Exo_2 while its label is Exo 2.
     */
    public enum STYLE{
        Default("Default (by device font)"),
        Roboto("Roboto"),
        San_Francisco_Pro("San"),
        Barlow_Condensed("Barlow Condensed"),
        Changa("Changa"),
        Comfortaa("Comfortaa"),
        Cormorant_Garamond("Cormorant Garamond"),
        Crimson_Pro("Crimson Pro"),
        Dosis("Dosis"),
        Epilogue("Epilogue"),
        Exo_2("Exo 2"),
        Fira_Code("Fira Code"),
        Fira_Sans_Extra_Condensed("Fira Sans Extra Condensed"),
        Grenze_Gotisch("Grenze Gotisch"),
        Heebo("Heebo"),
        Hepta_Slab("Hepta Slab"),
        IBM_Plex_Mono("IBM Plex Mono"),
        Inter("Inter"),
        Jost("Jost"),
        Jura("Jura"),
        Manrope("Manrope"),
        Muli("Muli"),
        Mulish("Mulish"),
        Museo_Moderno("Museo Moderno"),
        Public_Sans("Public Sans"),
        Quicksand("Quicksand"),
        Rosario("Rosario"),
        Spartan("Spartan"),
        Varta("Varta"),
        Work_Sans("Work Sans"),
        Zilla_Slab("Zilla Slab"),
        ;

        /**
         * Read only through getRealName; no asset path uses it.
         */
        private String realName = "";

        STYLE(String realName){
            this.realName = realName;
        }
        public String getRealName() {
            return realName;
        }

        /**
         * Same weights and fallbacks as the static getters, but independent of AdPrefs, so any
         * constant can load whatever font is saved. Default builds fonts/Default/regular.ttf like
         * any other constant and gets null if that file is absent.
         */
        public Typeface getRegular(){
            Typeface typeface = null;

            try {
                // name() rather than realName is used, so asset folders must match the constant
                // identifiers exactly, underscores included.
                typeface =  Typeface.createFromAsset(BaseApp.instance().getAssets(), "fonts/" + name() + "/regular.ttf");
            }catch (Exception e){
                return null;
            }


            return typeface;
        }


        public Typeface getMedium(){
            Typeface typeface = null;

            try {
                typeface =  Typeface.createFromAsset(BaseApp.instance().getAssets(), "fonts/" + name() + "/medium.ttf");

            }catch (Exception e){
                return getRegular();
            }

            return typeface;
        }

        public Typeface getItalic(){
            Typeface typeface = null;

            try {
                typeface =  Typeface.createFromAsset(BaseApp.instance().getAssets(), "fonts/" + name() + "/italic.ttf");

            }catch (Exception e){
                return getRegular();
            }

            return typeface;
        }

        public Typeface getBold(){
            Typeface typeface = null;

            try {
                typeface =  Typeface.createFromAsset(BaseApp.instance().getAssets(), "fonts/" + name() + "/bold.ttf");

            }catch (Exception e){
                return getRegular();
            }

            return typeface;
        }

        /**
         * Same thin, light, regular chain as the static getThin, keyed on this constant's folder.
         */
        public Typeface getThin(){
            Typeface typeface = null;

            try {
                typeface =  Typeface.createFromAsset(BaseApp.instance().getAssets(), "fonts/" + name() + "/thin.ttf");

            }catch (Exception e){
                // Fall back to the light weight when the font has no thin file
                try {
                    typeface =  Typeface.createFromAsset(BaseApp.instance().getAssets(), "fonts/" + name() + "/light.ttf");
                }catch (Exception ex){
                    return getRegular();
                }

            }

            return typeface;
        }
    }
}
