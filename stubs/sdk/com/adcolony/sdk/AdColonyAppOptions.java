/*
 * Stand-in for the AdColony SDK's app options (com.adcolony:sdk, which no registry serves).
 */
package com.adcolony.sdk;

public class AdColonyAppOptions {
}
