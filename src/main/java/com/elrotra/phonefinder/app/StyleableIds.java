/*
 * Groups arrays of attribute resource ids as public static constants, with no methods. The first
 * two arrays list the same four named attributes, and the rest use literal ids.
 */
package com.elrotra.phonefinder.app;

/**
 * Purpose:Arrays of styleable attribute resource ids.
 */
public final class StyleableIds {

  /**
   * Each position follows the listed order, so startAngle is at index 0 and radius at index 3.
   * attrsSecondary repeats this exact order.
   */
  public static final int[] attrsPrimary = {
    R.attr.startAngle, R.attr.endAngle, R.attr.childSize, R.attr.radius
    };
  public static final int[] attrsSecondary = {
    R.attr.startAngle, R.attr.endAngle, R.attr.childSize, R.attr.radius
    };
  public static final int[] attrsSingle = {
    2130771999
    };
  public static final int[] attrsDisabled = {
    2130771984
    };
  public static final int[] attrsFour = {
    2130771989, 2130771990, 2130771991, 2130771992
    };
  public static final int[] attrsSeven = {
    2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983
    };
  public static final int[] attrsGroup = {
    2130771985, 2130771986, 2130771987, 2130771988
    };
  public static final int[] attrsPair = {
    2130771993, 2130771994
    };
  public static final int[] attrsFive = {
    2130771968, 2130771969, 2130771970, 2130771971, 2130771972
    };
}
