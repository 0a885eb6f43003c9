// Stand-in for the tonicore library: a named log handed to SLF4J.
package net.valreren.tonicore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Log {
    private final Logger logger;

    private Log(Logger logger) { this.logger = logger; }

    public static Log of(String name) { return new Log(LoggerFactory.getLogger(name)); }

    public void info(String format, Object... args) { logger.info(format, args); }
}
