// Stand-in for the maker's Doraemon framework (outside code): only its name is used, to leave the
// file logger's own threads out of thread timing.
package com.alibaba.doraemon.log;

public class FileLogger {
}
