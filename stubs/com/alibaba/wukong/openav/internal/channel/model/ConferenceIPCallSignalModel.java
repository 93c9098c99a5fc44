// Stand-in for the IM engine's IDL model (outside code): one call signal in the sync stream.
package com.alibaba.wukong.openav.internal.channel.model;

public class ConferenceIPCallSignalModel {
    public String messageContent;
}
