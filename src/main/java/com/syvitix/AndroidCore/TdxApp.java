/*
 * Subclass of App adding no members; it behaves exactly as App.
 */
package com.syvitix.AndroidCore;

public class TdxApp extends App 
{
}
