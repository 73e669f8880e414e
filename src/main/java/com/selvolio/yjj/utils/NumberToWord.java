package com.selvolio.yjj.utils;

public class NumberToWord {

  /**
   * Converts a string of decimal digits to Chinese numerals; only up to nine digits fit unit,
   * longer input throws.
   */
  public static  String transfer(String input){

    String out="";

    if("0".equals(input)){
      out="零";
    }else{
      //把字符串 input 的内容复制到字符串 strTemp 中
      String strTemp=input;
      int x=0;
      //创建字符串数组 intArr
      String[] intArr=new String[strTemp.length()];

      //把每一位数字存入字符串数组 intArr 中
      for(int j=0; j<intArr.length; j++){
        //依次从 字符串 strTemp中截取 每一个字符 存入字符数组中
        intArr[j] = String.valueOf(strTemp.charAt(j));
      }

      //生成 数字中文表达
      for(int j=0; j<intArr.length; j++){

        // Non-zero digit: its numeral plus the unit for its position, x counted from the right,
        // for example "305" gives 三百 then 五.
        if(!intArr[j].equals("0")){

          x= intArr.length-j-1;
          //先把num数组里对应的中文数字拼接到out
          out=out+num[Integer.parseInt(intArr[j])];
          //再把unit数组里的 十 百 千 万 。。。按位数索引值（x）拼接到out
          out=out+unit[x];

        }else{
          //如果是字符串 数字里的最后一个特殊字符 ： 0
          if(j==intArr.length-1){
            //则什么都不执行    只是唯一遇到它时，需要对它进行判断   由于 它是 最后一个字符 所以他不是 万十亿之类
          }else{
            //首先判断数字规模，特殊处理 ， 然后进行对 数字 0 的特殊处理 ： 什么时候需要零 ， 什么时候不需要零
            if(intArr.length==9 && intArr[1].equals("0") && intArr[2].equals("0") && intArr[3].equals("0") && intArr[4].equals("0")){
              //9位数且第二到第五位都是零时 不添加 万
            }else if(intArr.length>4 && j==intArr.length-5){
              //如果位数大于 4 且 当前是 倒数第五位（万位）上的零
              out=out+unit[4];
            }

            // Inserts 零 when a zero is followed by a non-zero digit, except right after an
            // appended 万, for example "1 0 5 0 0" gives 一万零五百.
            if( !intArr[j+1].equals("0") && (j!=intArr.length-5 || out.endsWith(unit[8])) ){
              out=out+num[0];
            }

          }


        }


      }
    }



    //返回转换结果
    return out;
  }
  private static  String[] num= {"零","一","二","三","四","五","六","七","八","九","十"};
  private static  String[] unit={"","十","百","千","万","十","百","千","亿"};


}
