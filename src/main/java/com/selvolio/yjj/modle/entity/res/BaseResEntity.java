/*
 * Generic response envelope: an int code, a message string and a result of type T, each with a
 * getter and setter.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 接口返回的统一结构：code、message、result
 */
public class BaseResEntity<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The result is printed through its own toString, and a null result prints as result=null.
        return "BaseResEntity{code=" + code + ", message='" + message + "', result=" + result + "}";
    }
}
