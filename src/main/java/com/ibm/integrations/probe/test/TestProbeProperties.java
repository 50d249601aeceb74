/*
 * Builds the probe's table of settings. Each setting is a PropertyName key paired with a
 * ProbeProperty that carries the same name, a default, an INTEGER or STRING type, a command line
 * switch and help text. The constructor puts each pair into the map inherited from
 * ProbeProperties, so other code can look settings up through these public static keys. To add a
 * setting, declare both constants and add a put call. Because one catch wraps every put, a
 * DuplicateException from any of them is silently swallowed and skips all later registrations.
 */
package com.ibm.integrations.probe.test;

import com.ibm.tivoli.netcool.omnibus.probe.OmnibusProperties;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperties;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperty;
import com.ibm.tivoli.netcool.omnibus.probe.PropertyName;

/**
 * Registers the standard probe properties, with their defaults and command line options, on top of {@link ProbeProperties}.
 */
public class TestProbeProperties extends ProbeProperties {
    /**
     * Each key wraps the same string as the first argument of its ProbeProperty below; the map is
     * keyed by these objects, and the constructor decides which key goes with which definition.
     */
    public static final PropertyName AutoSAF = new PropertyName("AutoSAF");
    public static final PropertyName BeatThreshold = new PropertyName("BeatThreshold");
    public static final PropertyName BufferSize = new PropertyName("BufferSize");
    public static final PropertyName Buffering = new PropertyName("Buffering");
    public static final PropertyName Help = new PropertyName("Help");
    public static final PropertyName KeepLastBrokenSAF = new PropertyName("KeepLastBrokenSAF");
    public static final PropertyName LogFilePoolSize = new PropertyName("LogFilePoolSize");
    public static final PropertyName LogFileUsePool = new PropertyName("LogFileUsePool");
    public static final PropertyName LogFileUseStdErr = new PropertyName("LogFileUseStdErr");
    public static final PropertyName LookupTableMode = new PropertyName("LookupTableMode");
    public static final PropertyName Manager = new PropertyName("Manager");
    public static final PropertyName MaxLogFileSize = new PropertyName("MaxLogFileSize");
    public static final PropertyName MaxSAFFileSize = new PropertyName("MaxSAFFileSize");
    public static final PropertyName MessageLevel = new PropertyName("MessageLevel");
    public static final PropertyName MessageLog = new PropertyName("MessageLog");
    public static final PropertyName MsgDailyLog = new PropertyName("MsgDailyLog");
    public static final PropertyName MsgTimeLog = new PropertyName("MsgTimeLog");
    public static final PropertyName Name = new PropertyName("Name");
    public static final PropertyName NetworkTimeout = new PropertyName("NetworkTimeout");

    public static final PropertyName PidFile = new PropertyName("PidFile");
    public static final PropertyName PollServer = new PropertyName("PollServer");
    public static final PropertyName PropsFile = new PropertyName("PropsFile");
    public static final PropertyName RawCapture = new PropertyName("RawCapture");
    public static final PropertyName RawCaptureFile = new PropertyName("RawCaptureFile");
    public static final PropertyName RegexpLibrary = new PropertyName("RegexpLibrary");
    public static final PropertyName RetryConnectionCount =
            new PropertyName("RetryConnectionCount");
    public static final PropertyName RetryConnectionTimeOut =
            new PropertyName("RetryConnectionTimeOut");
    public static final PropertyName RulesFile = new PropertyName("RulesFile");
    public static final PropertyName SAFFileName = new PropertyName("SAFFileName");
    public static final PropertyName Server = new PropertyName("Server");

    public static final PropertyName ServerBackup = new PropertyName("ServerBackup");
    public static final PropertyName StoreAndForward = new PropertyName("StoreAndForward");
    public static final PropertyName StoreSAFRejects = new PropertyName("StoreSAFRejects");
    public static final PropertyName Version = new PropertyName("Version");
    /**
     * The ProbeProperty arguments are, in order: name, default, type, command line switch and help
     * text. The type decides whether the default is an int or a String. On/off settings such as
     * AutoSAF are INTEGER with a default of 0.
     */
    public static final ProbeProperty AutoSAFProp = new ProbeProperty("AutoSAF", 0,
            ProbeProperty.PropertyType.INTEGER, "-autosaf", "Enable automatic Store and Forward on startup");
    public static final ProbeProperty BeatThresholdProp = new ProbeProperty("BeatThreshold", 1,
            ProbeProperty.PropertyType.INTEGER, "-beatthreshold", "Probe failover heartbeat threshold time");
    public static final ProbeProperty BufferSizeProp = new ProbeProperty("BufferSize", 10,
            ProbeProperty.PropertyType.INTEGER, "-buffersize", "The size of the alert buffer to use");
    public static final ProbeProperty BufferingProp = new ProbeProperty("Buffering", 0,
            ProbeProperty.PropertyType.INTEGER, "-buffer", "Turn on alert buffering");
    public static final ProbeProperty HelpProp = new ProbeProperty("Help", 0, ProbeProperty.PropertyType.INTEGER,
            "-help", "Display this help text");
    public static final ProbeProperty KeepLastBrokenSAFProp = new ProbeProperty("KeepLastBrokenSAF", 0,
            ProbeProperty.PropertyType.INTEGER, "-keeplastbrokensaf", "Keep last broken SAF file in <saffilename>.broken");
    public static final ProbeProperty LogFilePoolSizeProp = new ProbeProperty("LogFilePoolSize", 10,
            ProbeProperty.PropertyType.INTEGER, "-logfilepoolsize", "Maximum number of files in pool");
    public static final ProbeProperty LogFileUsePoolProp = new ProbeProperty("LogFileUsePool", 0,
            ProbeProperty.PropertyType.INTEGER, "-logfileusepool", "Use pool of files for logging");
    public static final ProbeProperty LogFileUseStdErrProp = new ProbeProperty("LogFileUseStdErr", 0,
            ProbeProperty.PropertyType.INTEGER, "-logfileusestderr", "Use stderr for logging");
    /**
     * The default of 3 is the last of the three modes the help text lists.
     */
    public static final ProbeProperty LookupTableModeProp = new ProbeProperty("LookupTableMode", 3,
            ProbeProperty.PropertyType.INTEGER, "-lookupmode", "Lookup table mode of operation [1|2|3]");
    public static final ProbeProperty ManagerProp = new ProbeProperty("Manager", "Omnibus",
            ProbeProperty.PropertyType.STRING, "-manager", "Management application name");
    /**
     * This limit and MaxSAFFileSize both default to 1048576, that is 1024 × 1024.
     */
    public static final ProbeProperty MaxLogFileSizeProp = new ProbeProperty("MaxLogFileSize", 1048576,
            ProbeProperty.PropertyType.INTEGER, "-maxlogfilesize", "Maximum log file size");
    public static final ProbeProperty MaxSAFFileSizeProp = new ProbeProperty("MaxSAFFileSize", 1048576,
            ProbeProperty.PropertyType.INTEGER, "-maxsaffilesize", "Store and Forward filename size");
    public static final ProbeProperty MessageLevelProp = new ProbeProperty("MessageLevel", "debug",
            ProbeProperty.PropertyType.STRING, "-messagelevel", "The level of messaging to use - default is WARNING");
    /**
     * Path defaults keep an unexpanded environment-style variable, and PropsFile and RulesFile
     * also keep an <arch> placeholder; this class stores them as literal strings and substitutes
     * nothing.
     */
    public static final ProbeProperty MessageLogProp = new ProbeProperty("MessageLog", "$OMNIHOME/log/example_file_probe.log",
            ProbeProperty.PropertyType.STRING, "-messagelog", "The message log to use - can be \"stderr\" or \"stdout\"");
    public static final ProbeProperty MsgDailyLogProp = new ProbeProperty("MsgDailyLog", 0,
            ProbeProperty.PropertyType.INTEGER, "-msgdailylog", "Turn on daily log file");
    /**
     * This setting is a STRING so the hhmm value keeps its leading zeros; as an integer the
     * default 0000 would become 0.
     */
    public static final ProbeProperty MsgTimeLogProp = new ProbeProperty("MsgTimeLog", "0000",
            ProbeProperty.PropertyType.STRING, "-msgtimelog", "Time after which daily log is created (hhmm)");
    public static final ProbeProperty NameProp = new ProbeProperty("Name", "template", ProbeProperty.PropertyType.STRING, "-name",
            "The probe name to use");
    public static final ProbeProperty NetworkTimeoutProp = new ProbeProperty("NetworkTimeout", 0,
            ProbeProperty.PropertyType.INTEGER, "-networktimeout", "NetworkTimeout for ObjectServer connection");
    public static final ProbeProperty PollServerProp = new ProbeProperty("PollServer", 0,
            ProbeProperty.PropertyType.INTEGER, "-pollserver", "Time between ObjectServer connection polls");
    public static final ProbeProperty PropsFileProp = new ProbeProperty("PropsFile", "$OMNIHOME/probes/<arch>/example_file_probe.props",
            ProbeProperty.PropertyType.STRING, "-propsfile", "The props file to use");
    public static final ProbeProperty RawCaptureProp = new ProbeProperty("RawCapture", 0,
            ProbeProperty.PropertyType.INTEGER, "-raw", "Turn on raw capture mode");
    public static final ProbeProperty RawCaptureFileProp = new ProbeProperty("RawCaptureFile", "$OMNIHOME/var/example_file_probe.cap",
            ProbeProperty.PropertyType.STRING, "-capturefile", "Raw capture file");
    // Regexp library to use
    public static final ProbeProperty RegexpLibraryProp = new ProbeProperty("RegexpLibrary", "TRE",
            ProbeProperty.PropertyType.STRING, "-regexplib", "The name of the internal regexp library to use.");
    /**
     * The retry count defaults to 15 attempts and the retry time to 30 seconds; by its help text,
     * a time of 0 removes the limit and retries go on indefinitely.
     */
    public static final ProbeProperty RetryConnectionCountProp = new ProbeProperty("RetryConnectionCount", 15,
            ProbeProperty.PropertyType.INTEGER, "-retryconnectioncount",
            "Maximum number of times for probe to perform reconnection attempts to target system");
    /**
     * The switch is -retrymaxtime, not the lower-cased name that most other settings use, so that
     * spelling is the one the command line takes.
     */
    public static final ProbeProperty RetryConnectionTimeOutProp = new ProbeProperty("RetryConnectionTimeOut", 30,
            ProbeProperty.PropertyType.INTEGER, "-retrymaxtime",
            "Maximum time for probe to perform reconnection attempts to target system. Time is in seconds. 0 disables this feature, then no limit and probe retries infinitely");
    public static final ProbeProperty RulesFileProp = new ProbeProperty("RulesFile", "$OMNIHOME/probes/<arch>/example_file_probe.rules",
            ProbeProperty.PropertyType.STRING, "-rulesfile", "The rules file to use");
    public static final ProbeProperty SAFFileNameProp = new ProbeProperty("SAFFileName", "$OMNIHOME/var/example_file_probe.store",
            ProbeProperty.PropertyType.STRING, "-saffilename", "Store and Forward filename to use");
    /**
     * Server defaults to NCOMS; ServerBackup defaults to the empty string.
     */
    public static final ProbeProperty ServerProp = new ProbeProperty("Server", "NCOMS", ProbeProperty.PropertyType.STRING, "-server",
            "The server to connect to");
    public static final ProbeProperty ServerBackupProp = new ProbeProperty("ServerBackup", "",
            ProbeProperty.PropertyType.STRING, "-serverbackup", "The backup server to connect to");
    /**
     * The default of 1 is what the help text calls legacy; 2 selects circular.
     */
    public static final ProbeProperty StoreAndForwardProp = new ProbeProperty("StoreAndForward", 1,
            ProbeProperty.PropertyType.INTEGER, "-saf", "Store and Forward option - can be 1 for legacy or 2 for circular");
    public static final ProbeProperty StoreSAFRejectsProp = new ProbeProperty("StoreSAFRejects", 0,
            ProbeProperty.PropertyType.INTEGER, "-storesafrejects", "keep individual rejected SAF alerts in <saffilename>.rejected");
    /**
     * Help and Version are INTEGER switches that default to 0, in the same style as the other
     * on/off settings.
     */
    public static final ProbeProperty VersionProp = new ProbeProperty("Version", 0, ProbeProperty.PropertyType.INTEGER, "-version",
            "Show version information");

    /**
     * The implicit super() runs first, so these puts add to whatever ProbeProperties already
     * holds; a key it already has would raise DuplicateException here.
     */
    public TestProbeProperties() {
        // Augment the base map
        try {
            // The pid file entry is registered with the key and definition from OmnibusProperties.
            put(OmnibusProperties.PidFile, OmnibusProperties.PidFileProp);
            put(AutoSAF, AutoSAFProp);
            put(BeatThreshold, BeatThresholdProp);
            put(BufferSize, BufferSizeProp);
            put(Buffering, BufferingProp);
            put(Help, HelpProp);
            put(KeepLastBrokenSAF, KeepLastBrokenSAFProp);
            put(LogFilePoolSize, LogFilePoolSizeProp);
            put(LogFileUsePool, LogFileUsePoolProp);
            put(LogFileUseStdErr, LogFileUseStdErrProp);
            put(LookupTableMode, LookupTableModeProp);
            put(Manager, ManagerProp);
            put(MaxLogFileSize, MaxLogFileSizeProp);
            put(MaxSAFFileSize, MaxSAFFileSizeProp);
            put(MessageLevel, MessageLevelProp);
            put(MessageLog, MessageLogProp);
            put(MsgDailyLog, MsgDailyLogProp);
            put(MsgTimeLog, MsgTimeLogProp);
            put(Name, NameProp);
            put(NetworkTimeout, NetworkTimeoutProp);
            put(PollServer, PollServerProp);
            put(PropsFile, PropsFileProp);
            put(RawCapture, RawCaptureProp);
            put(RawCaptureFile, RawCaptureFileProp);
            put(RegexpLibrary, RegexpLibraryProp);
            put(RetryConnectionCount, RetryConnectionCountProp);
            put(RetryConnectionTimeOut, RetryConnectionTimeOutProp);
            put(RulesFile, RulesFileProp);
            put(StoreSAFRejects, StoreSAFRejectsProp);
            put(SAFFileName, SAFFileNameProp);
            put(Server, ServerProp);
            put(ServerBackup, ServerBackupProp);
            put(StoreAndForward, StoreAndForwardProp);
            // Version is the last put, so a DuplicateException anywhere above leaves it, and every
            // entry between, unregistered.
            put(Version, VersionProp);
        } catch (ProbeProperties.DuplicateException e) {
            // Internal error - we should not have defined the properties twice.
        }
    }
}
