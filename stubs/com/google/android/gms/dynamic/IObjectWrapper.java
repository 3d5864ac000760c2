/*
 * Stand-in for the Play services' object wrapper interface: a wrapper of one value.
 */
package com.google.android.gms.dynamic;

public interface IObjectWrapper
{
}
