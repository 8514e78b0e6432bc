/*
 * Single callback that hands a received result to the implementer as raw bytes.
 */
package com.md.utils;

public interface IReceiveCallBack {

    //回调接收返回的结果
    void receiveResult(byte[] result);


}
