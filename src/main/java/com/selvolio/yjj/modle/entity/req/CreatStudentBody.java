/*
 * Request payload for creating a student under a parent: five values fixed by the constructor,
 * with no getters or setters.
 */
package com.selvolio.yjj.modle.entity.req;

/**
 * description：家长创建学生body（password 为 MD5）
 */
public class CreatStudentBody {
    private String account;
    private String password;
    private int sex;
    private String parentsId;
    private String clientId;

    public CreatStudentBody(String account, String password, int sex, String parentsId, String clientId) {
        this.account = account;
        this.password = password;
        this.sex = sex;
        this.parentsId = parentsId;
        this.clientId = clientId;
    }

    @Override
    public String toString() {
        // String fields are quoted but sex is printed bare because it is an int; a null string
        // field shows as the text null inside quotes.
        return "CreatStudentBody{account='" + account + "', password='" + password + "', sex=" + sex
                + ", parentsId='" + parentsId + "', clientId='" + clientId + "'}";
    }
}
