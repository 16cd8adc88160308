/*
 * Tests whether a trimmed phone string fully matches phoneRegex; null input throws.
 */
package com.branelia.util;

public class PhoneValidator {
    
    public static String phoneRegex = "1[3|4|5|7|8|][0-9]{9}";
    public static boolean isValidPhone(String phoneNumber) {
        return phoneNumber.toString().trim().matches(phoneRegex);
    }
}
