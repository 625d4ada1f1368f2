package com.elrimex.liangyuan.bean;

/**
 * One package on sale (quick contact or matchmaking): num uses for price.
 */
public class IndexJisupay {
    private int id;
    private String name;
    private String price;
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
