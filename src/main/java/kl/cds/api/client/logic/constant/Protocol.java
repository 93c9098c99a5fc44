/*
 * Three transport choices for service calls; no constant carries any data.
 */
package kl.cds.api.client.logic.constant;

/**
 * 与服务通信的协议
 */
public enum Protocol {
    HTTP, HTTPS, PSK
}
