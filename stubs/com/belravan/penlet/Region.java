/* Stand-in for the pen's SDK: an area of the paper; the stand-in pen writes on no particular one. */
package com.belravan.penlet;

public class Region
{
}
