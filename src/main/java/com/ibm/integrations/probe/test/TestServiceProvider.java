/*
 * Builds and holds the test services a probe uses, stored by fixed names in one map. The
 * constructor starts a thread that reads standard input. init then creates the logger, registers
 * every ProbeProperties entry in a new TestPropertyService, and applies values from the props file
 * and then from the command line, so command-line values override the file. Next, init sets the
 * log level from MessageLevel and creates the event, message and command services. Any failure in
 * init shuts down whatever was created and surfaces as a ServiceException. shutdown stops the
 * services in a fixed order after a one-second pause.
 */
package com.ibm.integrations.probe.test;

import com.ibm.tivoli.netcool.omnibus.probe.OmnibusProperties;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperties;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperty;
import com.ibm.tivoli.netcool.omnibus.probe.PropertyName;
import com.ibm.tivoli.netcool.omnibus.probe.ServiceException;
import com.ibm.tivoli.netcool.omnibus.probe.ServiceProvider;
import com.ibm.tivoli.netcool.omnibus.probe.services.CommandService;
import com.ibm.tivoli.netcool.omnibus.probe.services.EventService;
import com.ibm.tivoli.netcool.omnibus.probe.services.LogService;
import com.ibm.tivoli.netcool.omnibus.probe.services.LogService.LogLevel;
import com.ibm.tivoli.netcool.omnibus.probe.services.MessageService;
import com.ibm.tivoli.netcool.omnibus.probe.services.MessageService.MessageType;
import com.ibm.tivoli.netcool.omnibus.probe.services.PropertyService;
import com.ibm.tivoli.netcool.omnibus.probe.services.Service;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * This class provides the TEST framework allowing a probe 
 * to access services like Logging, Properties, Events, Messages and Commands.
 * 
 * 
 */
public class TestServiceProvider implements ServiceProvider {
    
    private LogService logger = null;
    private EventService eventService = null;
    private MessageService messageService = null;
    private PropertyService propertyService = null;
    private CommandService commandService = null;
    /**
     * Service registry keyed by "LogService", "PropertyService", "EventService", "MessageService"
     * and "CommandService". getService and getServices read from it.
     */
    private Map<String, Service> services = null;
    private ProbeProperties props = null;
    /**
     * The command-line words that init scans for property flags.
     */
    private String[] args = null;
    
    private final String name;
    private final String description;
    private final String version;

    /**
     * Reader thread for standard input. A 'q' sends SHUTDOWN and a 'd' sends DISCONNECT through
     * the message service.
     */
    StdInReader sir;

        
    public TestServiceProvider(String name, String version, String desc, ProbeProperties props, String[] args) {
        this.services = new HashMap<String, Service>();
        this.description = desc;
        this.version = version;
        this.props = props;
        this.args = args;
        this.name = name;
        
        // The reader starts here, so standard input is already being read before init runs.
        sir = new StdInReader();
        sir.start();
    }

    
    /* (non-Javadoc)
     * @see com.ibm.tivoli.netcool.omnibus.probe.ServiceProvider#getLogService()
     */
    public LogService getLogService() {
        // Returns null until init has created the logger.
        return this.logger;
    }

    public void init() throws ServiceException {

        
        try {
            // This check sits inside the try, so null props also goes through shutdown before the
            // exception is rethrown.
            if (props == null)
                throw new ServiceException("ProbeProperties object is null");
            
            
            // The logger is created first because loadPropertiesFile and the later services use
            // it.
            logger = new TestLogService("trace"); 
            services.put("LogService", logger);
            
            // Setting up PropertyService
            
            propertyService = new TestPropertyService();
            
            // Maps each property's command-line flag to its PropertyName, for the argument scan
            // below. Properties with a null or empty flag are left out.
            Map<String, PropertyName> cli = new HashMap<String, PropertyName>();
            
            for (PropertyName name: props.keys()) {
                ProbeProperty prop = props.get(name);
                
                propertyService.setProperty(name, prop);

                if ((prop.getCLIArg() != null) && (!prop.getCLIArg().equals("")))
                    cli.put(prop.getCLIArg(), name);
            }
            
            // Load starting properties from the props file ...
            this.loadPropertiesFile();
            
            /*
             * quick n dirty way to pull out any args
             */
            
            for (int i=0; i< this.args.length; i++) {
                String cliArg= this.args[i];
                
                // A word that matches a flag takes the next word as its value, and that next word
                // is skipped. For example, with args {"-f","7","x"} and "-f" an INTEGER flag, the
                // property is set to 7, i jumps past "7", and "x" is ignored unless it is a flag.
                // For types other than INTEGER and STRING, the switch does nothing and the next
                // word is not consumed.
                if (cli.containsKey(cliArg)) {
                    PropertyName propName = cli.get(cliArg);
                    ProbeProperty prop = props.get(propName);
                    
                    switch(prop.getPropertyType()) {
                        case INTEGER: this.propertyService.setPropertyValue(propName, new Integer(this.args[i+1])); ++i; break;
                        case STRING: this.propertyService.setPropertyValue(propName, this.args[i+1]); ++i; break;
                    }
                }
            }
            
            
            // The property service is added to the registry only after the file and command-line
            // values are applied.
            services.put("PropertyService", propertyService);     

            // Setup the logging
            
            LogService.LogLevel level = LogLevel.WARN;


            String levelString = propertyService.getStringProperty(OmnibusProperties.MessageLevel);
            if (levelString != null) {
                // Upper-casing lets a lower-case name work, so "debug" becomes DEBUG. valueOf
                // throws IllegalArgumentException for an unknown name, and the outer catch turns
                // that into "Unable to start probe". WARN is kept only when the string is null.
                if (LogService.LogLevel.valueOf(levelString.toUpperCase()) != null)
                    level = LogService.LogLevel.valueOf(levelString.toUpperCase());
            }

            logger.setLogLevel(level);
            
            
            // Setting up the Event Service
            eventService = new TestEventService(this.logger);
            // The event and message services share the provider's logger.
            services.put("EventService", eventService);
            
            // Setting up the Message Service
            messageService = new TestMessageService(this.logger);
            services.put("MessageService", messageService);
            
            // Setting up the Command Service
            commandService =  new TestCommandService(this);
            // The command service is given this provider itself, not a single service.
            services.put("CommandService", commandService);
            
        } catch (ServiceException ex) {
            // A ServiceException passes through unchanged after shutdown. Any other exception is
            // wrapped, with the original kept as its cause.
            this.shutdown();
            throw ex;
        } catch (Exception ex) {
            this.shutdown();
            throw new ServiceException("Unable to start probe", ex);
        }        




    }


    /**
     * loadPropertiesFile - load <PROBE_NAME>.props file to set any defined properties
     */
    private void loadPropertiesFile() throws ServiceException {
        // exit is only reached when loading succeeds. Every throw below skips it.
        logger.enter();
        Properties propFile = new Properties();
        
        // The file name is the probe name plus ".props", resolved against the working directory. A
        // missing file fails init.
        File file = new File(this.name + ".props");
        
        logger.log(LogLevel.DEBUG, "Loading props file");
        try {
            propFile.load(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            throw new ServiceException("No props file found '" + file + "'");
        } catch (IOException e) {
            throw new ServiceException("Cannot load props file '" + file + "'");
        }
        logger.log(LogLevel.DEBUG, "Loaded props file");
        // Read the already defined properties ..
        
        Enumeration propKeys = propFile.keys();
        if (propKeys != null) {
            try {
                logger.log(LogLevel.DEBUG, "Reading properties");
                while (propKeys.hasMoreElements()) {
                    String key = (String) propKeys.nextElement();
                    String value = propFile.getProperty(key);
                    // A key must equal a registered property's NAME. Unknown keys are only logged
                    // as warnings.
                    PropertyName propName = this.propertyService.asPropertyName(key);
                    
                    if (propName == null) {
                        logger.log(LogLevel.WARN, "Undefined property in props file: " + key);
                    } else {
                        // Quoting decides the type. A value such as 'abc' is stored as the string
                        // abc, and anything else is parsed as an Integer. An unquoted non-numeric
                        // value raises NumberFormatException, which the catch here does not
                        // handle; init reports it as "Unable to start probe".
                        if (value.indexOf('\'') == 0 && value.endsWith("'")) {
                            this.propertyService.setPropertyValue(propName, value.substring(1, value.length() -1));
                        } else {
                            this.propertyService.setPropertyValue(propName, new Integer(value));
                        }
                        logger.log(LogLevel.DEBUG, "[props file] Setting " + key + " to " + value);
                    }  
                }
            } catch (ServiceException e) {
                // Adds the file name in front of the original message.
                throw new ServiceException("Error reading properties from '" + file +"', " + e.getMessage());
            }
            
        }        
        logger.exit();
    }


    /* (non-Javadoc)
     * @see com.ibm.tivoli.netcool.omnibus.probe.ServiceProvider#getService(java.lang.String)
     */
    public Service getService(String name) {
        return services.get(name);
    }

    /* (non-Javadoc)
     * @see com.ibm.tivoli.netcool.omnibus.probe.ServiceProvider#getServices()
     */
    public List<Service> getServices() {
        // Returns a new list, so changing it does not change the registry.
        return new ArrayList<Service>(services.values());
    }

    public void shutdown() throws ServiceException {
        ShutdownThread st = new ShutdownThread();
        
        (new Thread(st)).run();
        
    }

    private class ShutdownThread extends Thread implements Runnable {
        
        ShutdownThread() {
            
        }
        
        @Override
        public void run() {        
            try {
                // Waits one second before stopping anything. An interrupt simply ends the wait
                // early.
                Thread.sleep(1000);
            } catch (InterruptedException e1) {

            }
            
            // The services stop in this order: command, event, property, message, and finally the
            // logger. Each one is skipped if it was never created.
            if (commandService != null) {
                commandService.shutdown();
            }
            if (eventService != null) {
                eventService.shutdown();
            }               
            if (propertyService != null) {
                propertyService.shutdown();
            }               
            if (messageService != null) {
                messageService.shutdown();
            }
            // Clearing messageService stops the stdin reader from sending any more messages.
            messageService = null;
            if (logger != null) {
                logger.shutdown();
            }
            
            // If the stdin reader is still alive, the user is told how to end it.
            if (sir.isAlive()) 
                System.out.println("Hit q and enter to quit the probe"); 
        }    
    }


    public String getProbeName() {
        return this.name;
    }


    public String getProbeVersion() {
        return this.version;
    }


    public String getDescription() {
        return this.description;
    }

    private class StdInReader extends Thread implements Runnable {
        private BufferedInputStream bis = null;

        public StdInReader() {
        }

        /* (non-Javadoc)
         * @see java.lang.Runnable#run()
         */
        @Override
        public void run() {
            System.out.println("Running - Hit q and enter to stop the probe");
            // Standard input is wrapped only once the thread runs, so bis stays null until then.
            bis = new BufferedInputStream(System.in);
            
            try {
                int inc=0;
                // The loop ends at end of input, on 'q', on a read error, or once shutdown has set
                // bis to null.
                while (bis != null && (inc = bis.read()) != -1) {
                	
                	// Input is read byte by byte, so a q anywhere in a line stops the reader, after
                	// the stream is closed.
                	if (inc == 'q') {
                		if (messageService != null) 
                			messageService.sendMessage(MessageType.SHUTDOWN, "Shutdown received from STDIN");
                		bis.close();
                		System.out.println("Probe Session Terminated");
                		break;
                	} else if (inc == 'd') {
                		// 'd' sends DISCONNECT but keeps reading.
                		if (messageService != null) 
                			messageService.sendMessage(MessageType.DISCONNECT, "Disconnect received from STDIN");
                	}
                    // Every byte other than 'q', including 'd' and the newline, is printed as its
                    // numeric code; for example, a newline prints 10.
                    System.out.println(inc);
                }
                
            } catch (IOException e) {
                System.out.println(e.getMessage());
            }           
        }        
        
        public void shutdown() {
            try {
                // Closing the stream makes a blocked read end or fail. Any IOException from that
                // is printed by run.
                if (bis != null)
                    bis.close();
                bis = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
}
