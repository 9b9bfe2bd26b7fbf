/*
 * Maps a Canadian province name, in its English or French spelling, to a suffix made of a comma, a
 * space and the province's two-letter code. Matching ignores case but is otherwise exact. Any
 * input that matches none of the ten listed provinces yields an empty string, so the result can be
 * appended without checking it first.
 */
package com.fenravan.canada411.utils;

public class ProvinceUtils {

    private static final String CODE_ALBERTA = "AB";
    private static final String CODE_BRITISH_COLUMBIA = "BC";
    private static final String CODE_PRINCE_EDWARD_ISLAND = "PE";
    private static final String CODE_MANITOBA = "MB";
    private static final String CODE_NEW_BRUNSWICK = "NB";
    private static final String CODE_NOVA_SCOTIA = "NS";
    private static final String CODE_ONTARIO = "ON";
    private static final String CODE_QUEBEC = "QC";
    private static final String CODE_SASKATCHEWAN = "SK";
    private static final String CODE_NEWFOUNDLAND_AND_LABRADOR = "NL";

    /**
     * Provinces spelled the same in both languages have one constant, and the others have _EN and
     * _FR variants. Accents in the French spellings must be present for a match.
     */
    private static final String ALBERTA = "Alberta";
    private static final String BRITISH_COLUMBIA_EN = "British Columbia";
    private static final String BRITISH_COLUMBIA_FR = "Colombie-Britannique";
    private static final String PRINCE_EDWARD_ISLAND_EN = "Prince Edward Island";
    private static final String PRINCE_EDWARD_ISLAND_FR = "Île-du-Prince-Édouard";
    private static final String MANITOBA = "Manitoba";
    private static final String NEW_BRUNSWICK_EN = "New Brunswick";
    private static final String NEW_BRUNSWICK_FR = "Nouveau-Brunswick";
    private static final String NOVA_SCOTIA_EN = "Nova Scotia";
    private static final String NOVA_SCOTIA_FR = "Nouvelle-Écosse";
    private static final String ONTARIO = "Ontario";
    private static final String QUEBEC_EN = "Quebec";
    private static final String QUEBEC_FR = "Québec";
    private static final String SASKATCHEWAN = "Saskatchewan";
    private static final String NEWFOUNDLAND_AND_LABRADOR_EN = "Newfoundland and Labrador";
    private static final String NEWFOUNDLAND_AND_LABRADOR_FR = "Terre-Neuve-et-Labrador";

    /**
     * Checks the constants in order, calling equalsIgnoreCase on the constant rather than on the
     * argument, so a null province matches nothing and returns the empty string instead of
     * throwing. For example, "QUÉBEC" and "quebec" both give ", QC", while "Quebec City" or a name
     * with extra spaces gives the empty string.
     */
    public static String getProvinceCode(String province) {
        // Stays empty when no branch matches, which is the result for any name not spelled out in
        // the constants above.
        String provinceCode = "";
        if (ALBERTA.equalsIgnoreCase(province)) {
            provinceCode = ", " + CODE_ALBERTA;
        } else if (BRITISH_COLUMBIA_EN.equalsIgnoreCase(province) || BRITISH_COLUMBIA_FR.equalsIgnoreCase(province)) {
            provinceCode = ", " + CODE_BRITISH_COLUMBIA;
        } else if (PRINCE_EDWARD_ISLAND_EN.equalsIgnoreCase(province) || PRINCE_EDWARD_ISLAND_FR.equalsIgnoreCase(province)) {
            provinceCode = ", " + CODE_PRINCE_EDWARD_ISLAND;
        } else if (MANITOBA.equalsIgnoreCase(province)) {
            provinceCode = ", " + CODE_MANITOBA;
        } else if (NEW_BRUNSWICK_EN.equalsIgnoreCase(province) || NEW_BRUNSWICK_FR.equalsIgnoreCase(province)) {
            provinceCode = ", " + CODE_NEW_BRUNSWICK;
        } else if (NOVA_SCOTIA_EN.equalsIgnoreCase(province) || NOVA_SCOTIA_FR.equalsIgnoreCase(province)) {
            provinceCode = ", " + CODE_NOVA_SCOTIA;
        } else if (ONTARIO.equalsIgnoreCase(province)) {
            provinceCode = ", " + CODE_ONTARIO;
        } else if (QUEBEC_EN.equalsIgnoreCase(province) || QUEBEC_FR.equalsIgnoreCase(province)) {
            provinceCode = ", " + CODE_QUEBEC;
        } else if (SASKATCHEWAN.equalsIgnoreCase(province)) {
            provinceCode = ", " + CODE_SASKATCHEWAN;
        } else if (NEWFOUNDLAND_AND_LABRADOR_EN.equalsIgnoreCase(province) || NEWFOUNDLAND_AND_LABRADOR_FR.equalsIgnoreCase(province)) {
            provinceCode = ", " + CODE_NEWFOUNDLAND_AND_LABRADOR;
        }
        return provinceCode;
    }
}
