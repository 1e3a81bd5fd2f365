// Stand-in for the XDroidMvp library: the error every failed request ends in.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

public class NetError extends Exception {

    public NetError(String message, Throwable cause) {
        super(message, cause);
    }

    public static NetError from(Throwable e) {
        if (e instanceof NetError) {
            return (NetError) e;
        }
        if (e instanceof JsonParseException) {
            return new NetError("数据解析异常", e);
        }
        if (e instanceof HttpException) {
            return new NetError("服务器错误" + ((HttpException) e).code(), e);
        }
        if (e instanceof IOException) {
            return new NetError("网络连接失败", e);
        }
        return new NetError(String.valueOf(e.getMessage()), e);
    }
}
