/* Stand-in for the pen's SDK: what the recognizer knows; the default one is the whole alphabet. */
package com.belravan.icr;

public class Resource
{
}
