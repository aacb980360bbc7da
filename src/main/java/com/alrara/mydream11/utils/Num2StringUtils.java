/*
 * Formats rupee amounts in Indian units: ₹ plus a grouped number, switching to Lakh from 100,000
 * and to Crore from 10,000,000. The double overloads keep up to three decimals. The int overloads
 * lose fractions through integer division. main prints sample results.
 */
package com.alrara.mydream11.utils;

import java.text.DecimalFormat;

public class Num2StringUtils {
    public static DecimalFormat dfNoPoint = new DecimalFormat("#,###");
    /**
     * The # digits are optional, so trailing zeros vanish: 1.500 formats as 1.5 and 2.0 as 2.
     */
    public static DecimalFormat dfPoint = new DecimalFormat("#,###.###");
    public static String toMoney(double  number) {
        if (number>=10000000) {
            // Dividing by 1000 and then by 10000 divides by ten million. For example, 25,000,000
            // gives ₹2.5 Crore.
            return "₹"+dfPoint.format((number/1000)/10000)+" Crore";
        } else if (number>=100000.0) {
            // For example, 250,000 gives ₹2.5 Lakh.
            return "₹"+dfPoint.format(number/100000) + " Lakh";
        } else{
            return "₹"+dfPoint.format(number);
        }
    }
    public static String toMoney(int number) {
        if (number>=10000000) {
            // Integer division truncates. For example, 15,500,000 gives ₹1 Crore and 150,000 gives
            // ₹1 Lakh.
            return "₹"+dfNoPoint.format((number/1000)/10000)+" Crore";
        } else if (number>=100000) {
            return "₹"+dfNoPoint.format(number/100000) + " Lakh";
        } else{
            return "₹"+dfNoPoint.format(number);
        }
    }
    public static String toNumber(int number) {
        return dfNoPoint.format(number);
    }
    public static String toNumber(double number) {
        return dfPoint.format(number);
    }

    /**
     * Prints sample conversions for both overloads of each method to standard output.
     */
    public static void main(String[] args) {
        System.out.println("1000 * 1000 * 1000 = " + toMoney(1000 * 1000 * 1000));
        System.out.println("1000 * 1000 = " + toMoney(1000 * 1000));
        System.out.println("1000 * 10 = " + toMoney(1000 * 10));
        System.out.println("958 = " + toMoney(958));

        System.out.println("1000 * 1000 * 1000 * 2 = " + toNumber(1000 * 1000 * 1000 * 2));
        System.out.println("1000 * 1000 * 5 = " + toNumber(1000 * 1000 * 5));
        System.out.println("1000 * 10 = " + toNumber(1000 * 10));
        System.out.println("958 = " + toNumber(958));

        System.out.println("2.0 * 1000 * 1000 * 1000 = " + toMoney(2.0 * 1000 * 1000 *1000));
        System.out.println("9525566225.552 = " + toMoney(9525566225.552));
        System.out.println("95862.556 = " + toMoney(95862.556));
        System.out.println("95.888 = " + toMoney(95.888));

        System.out.println("1.0 * 1000 * 1000 * 1000 * 2 = " + toNumber(1.0 * 1000 * 1000 * 1000 * 2));
        System.out.println("1.0 * 1000 * 1000 * 5 = " + toNumber(1.0 * 1000 * 1000 * 5));
        System.out.println("1.0 * 1000 * 10 = " + toNumber(1.0 * 1000 *  10));
        System.out.println("1.0 * 958 = " + toNumber(1.0 * 958));
        System.out.println("1.0 * 958 = " + toNumber(9588656166661.5551));
    }



}
