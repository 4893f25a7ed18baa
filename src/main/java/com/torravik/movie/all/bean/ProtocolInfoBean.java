package com.torravik.movie.all.bean;

import java.util.List;

/**
 * ProtocolInfo.do: the service protocols, each with its title and text.
 */
public class ProtocolInfoBean {
    public List<ProtocolInfo> protocolInfos;

    public static class ProtocolInfo {
        public String protocolTitle;
        public String protocolContent;
    }
}
