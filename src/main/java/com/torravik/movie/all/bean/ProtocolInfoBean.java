/*
 * protocolInfos stays null unless it is filled in, and each ProtocolInfo pairs one title with its
 * text.
 */
package com.torravik.movie.all.bean;

import java.util.ArrayList;

/**
 * The service agreements of ProtocolInfo.do, each with its title and text.
 */
public class ProtocolInfoBean {

    public ArrayList<ProtocolInfo> protocolInfos;

    public static class ProtocolInfo {
        public String protocolTitle;
        public String protocolContent;
    }
}
