/*
 * Static state shared across screens: the loaded album's image URLs, the selection list, the album
 * id, display status and the share address.
 */
package com.velralia.online.prostudio;

import java.util.ArrayList;
import java.util.List;

public  class Datas {
    public static String[] imageIds;
    public static List<String> Select_imageIds = new ArrayList<>();
    public static String images,Img_name,discription,Address,Uid,status;
    static{
        Address="No. 1, Sample Street, Example Town 000000";
    }
}
