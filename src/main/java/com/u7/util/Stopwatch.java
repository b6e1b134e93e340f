package com.u7.util;

import com.u7.copyright.U7Copyright;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * A simple stop watch class for timing processes.
 */
@U7Copyright
public class Stopwatch {
    /**
     * Values are wall-clock milliseconds from System.currentTimeMillis.
     */
    long start;
    long finish;
    boolean finished = false;
    
    /**
     * re-starts or starts a timer.
     * <p>
     * Note this method is <i>not synchronised</i> so must not 
     * be called by more than one simultaneous thread.
     */
    public void restart(){
    	// Clearing finished is what makes this differ from start(). After stop(), start() alone
    	// leaves finished set, so getSeconds would return finish minus the new start, which can be
    	// negative.
    	finished = false;
    	start();
    }

    /**
     * Create a stop watch and start it;
     */
    public Stopwatch() {
        this(true);
    }

    /**
     * Create a stop watch and start it immediately if required;
     * @param start <code>true</code> if the watch is required to start immediately
     * and <code>false</code> otherwise
     */
    public Stopwatch(boolean start) {
        // With false, start stays 0 until start() is called, and getSeconds then measures from the
        // epoch.
        if (start) {
            start();
        }
    }

    /**
     * (re-)starts the watch;
     */
    public void start() {
            start = System.currentTimeMillis();
    }

    /**
     * stops the watch;
     */
    public void stop() {
            finish = System.currentTimeMillis();
            // Once set, getSeconds is fixed at finish - start until resume or restart.
            finished = true;
    }
    /**
     * Notes the spot where it's called as recording a 'lap'
     */
    public void lap(){
    	// Only finish changes here. finished stays false, so getSeconds still reads the current
    	// time, and finish only shows up in toString's end time.
    	finish = System.currentTimeMillis();
    }

    /**
     * allows the stop watch to continue running <i>using the current start time</i>
     * even after the stop method has been called;
     */
    public void resume() {
            // The original start is kept, so time spent stopped is counted as elapsed.
            finished = false;
    }
    /**
     * @return the number of seconds represented by the time between start
     * and end (or current time if not stopped)
     */
    public double getSeconds() {
        if (finished) {
            return (finish - start) / 1000.0;
        } else {
            return (System.currentTimeMillis() - start) / 1000.0;
        }
    }

    /**
     * 
     * @return the number of minutes represented by the time between start
     * and end (or current time if not stopped)
     */
    public double getMinutes() {
        return getSeconds() / 60.0;
    }

    static NumberFormat mFormat = new java.text.DecimalFormat("0.000");

    /**
     * <code>Date</code> start and stop times are recorded as well as total time
     * in seconds and minutes;
     *
     * If the watch has not been stopped it is stopped by this method.
     * @return a <code>String</code> representing the start and stop times and
     * total time elapsed; 
     */
    @Override
    public String toString() {
        // Calling toString stops the watch as a side effect, which freezes later getSeconds calls.
        if (!finished) {
            stop();
        }
        StringBuffer sb = new StringBuffer();
        sb.append("Started at ");
        sb.append(new Date(start));
        sb.append("\nEnded at ");
        sb.append(new Date(finish));
        sb.append("\nTotal time: ");
        // For example, 1,500 ms prints "1.500 seconds (0.025 minutes)".
        sb.append(mFormat.format(getSeconds()));
        sb.append(" seconds (");
        sb.append(mFormat.format(getMinutes()));
        sb.append(" minutes)\n");
        return sb.toString();
    }
	/**
	 * Records a lap and returns in a <code>String</code> the time elapsed
	 * between start and end (or current time if not stopped). This is often
	 * more useful when running benchmarks than the toString method;
	 * 
	 * @return A <code>String</code> representing the elapsed time in seconds
	 *         and minutes
	 */
    public String lapString(){
    	lap();
        StringBuffer sb=new StringBuffer();
        sb.append("Total time: ");
        sb.append(mFormat.format(getSeconds()));
        sb.append(" seconds (");
        sb.append(mFormat.format(getMinutes()));
        sb.append(" minutes)");
    	return sb.toString();
    }

    /**
     * prints the toString method output to stdout;
     */
    public void print() {
        System.out.println(toString());
    }
    
    /**
	 * Prints the number of seconds represented by the time between start and
	 * end (or current time if not stopped).
	 */
    public void printSeconds(){
        p(mFormat.format(getSeconds())+" seconds ");

    }

    static void p(String s){
        System.out.println(s);
    }
    
    /**
     * Times a one second sleep and prints the result.
     * @param args unused
     * @throws InterruptedException if the sleep is interrupted
     */
    public static void main(String[] args)
        throws InterruptedException
    {
        Stopwatch s=new Stopwatch(true);
        // Expected output is about 1.000 seconds, plus scheduling delay.
        Thread.sleep(1000);
        s.print();
    }
    /**
     * Stops the watch and generates a summary report.
     * @param nItems how many items have been processed
     * @return the report as a <code>String</code>
     */
    public String generateReport(long nItems) {
    	return generateReport(nItems, "items");
    }
    
    /**
     * Stops the watch and generates a summary report;
     * @param nItems how many items have been processed
     * @param pluralNameOfItemType the plural form for what is being counted
     * @return the report as a <code>String</code>
     */
    public String generateReport(long nItems, String pluralNameOfItemType) {
    	// For example, 2,000 items in 0.5 s give 4,000.00 items/second and 250,000 ns per item.
    	// Double division does not throw. Zero elapsed seconds gives Infinity, or NaN with 0
    	// items, and 0 items gives Infinity ns per item.
    	stop();
    	StringBuilder s=new StringBuilder();
    	s.append("Processed ");
    	s.append(gg.cf(nItems));
    	s.append(" "+pluralNameOfItemType+" in ");
    	double seconds = getSeconds();
    	s.append(String.format("%,.2f", seconds));
    	s.append(" seconds.\nThat's ");
    	double itemsPerSecond = nItems / seconds;
    	s.append(String.format("%,.2f", itemsPerSecond));
    	s.append(" "+pluralNameOfItemType+"/second.\n");
		double nanosecondsPer =1000000000.0/itemsPerSecond;
		s.append("That's " + gg.cf(nanosecondsPer)+" nano seconds per item");
		return s.toString();
	} 
}
