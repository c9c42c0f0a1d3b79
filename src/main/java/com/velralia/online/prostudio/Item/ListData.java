/*
 * Mutable holder for one listed item's title, image reference, product number, quantities and
 * amount, filled through setters and read back through getters.
 */
package com.velralia.online.prostudio.Item;

public class ListData {

    String title,imgResId,productno;
    int qty,total_qty;
    /**
     * Boxed, so it stays null until setAmd runs; getAmd unboxes it and throws NullPointerException
     * if called first.
     */
    Double amd;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgResId() {
        return imgResId;
    }

    public void setImgResId(String imgResId) {
        this.imgResId = imgResId;
    }

    public double getAmd() {
        return amd;
    }

    public void setAmd(double amd) {
        this.amd = amd;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getProductno() {
        return productno;
    }

    public void setProductno(String productno) {
        this.productno = productno;
    }

    /**
     * Kept separate from qty; ints default to 0 when unset.
     */
    public void setTotal_qty(int total_qty) {
        this.total_qty = total_qty;
    }

    public int getTotal_qty() {
        return total_qty;
    }
}
