/*
 * An unchecked exception that keeps the server's status code next to its message, so error
 * handlers can act on the code.
 */
package com.selvolio.yjj.contract.base;

/**
 * 服务端返回非成功状态码时的异常，携带状态码与服务端消息
 */
public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
