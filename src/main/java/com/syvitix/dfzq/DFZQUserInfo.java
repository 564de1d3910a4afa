/*
 * Declares an empty class with no fields or methods.
 */
package com.syvitix.dfzq;

public class DFZQUserInfo {
}
