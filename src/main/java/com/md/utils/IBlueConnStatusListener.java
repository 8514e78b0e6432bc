/*
 * Two no-argument callbacks, one for connecting and one for disconnecting.
 */
package com.md.utils;

public interface IBlueConnStatusListener {

     void connected();


     void disConnected();


}
