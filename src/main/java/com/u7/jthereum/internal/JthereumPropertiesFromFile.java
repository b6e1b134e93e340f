/*
 * Loads Jthereum settings into this Properties object, either from a given path or by searching
 * the working directory and then the installation's configuration path. Console-message
 * suppression is toggled through a stack, so nested suspend and resume pairs restore each earlier
 * value in reverse order.
 */
package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.JthereumProperties;
import com.u7.jthereum.installation.JthereumConfiguration;
import com.u7.util.gg;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Properties;
import java.util.Stack;

@U7Copyright
public class JthereumPropertiesFromFile extends Properties implements JthereumProperties
{
	/**
	 * One saved value of SUPPRESS_CONSOLE_MESSAGES per unmatched suspend; a null entry means the
	 * property was unset at that time.
	 */
	Stack<String> suspendConsoleMessagesStack = new Stack<String>();

	public JthereumPropertiesFromFile() throws IOException
	{
		this( findPropertiesFileLocation() );
	}

	private static String findPropertiesFileLocation()
	{
		// The relative path is tried first, so a file in the working directory takes precedence
		// over the installed configuration.
		String location = "jthereum.properties";
		if ( gg.fileExists( location ) )
		{
			return location;
		}
		location = JthereumConfiguration.getConfigurationFilePath();
		if ( gg.fileExists( location ) )
		{
			return location;
		}
		else
		{
			throw new RuntimeException( "Default properties file not found at: " + location + " Please reinstall Jthereum with the command, \"java -jar jthereum.jar\"." );
		}
	}

	public JthereumPropertiesFromFile( String path ) throws IOException
	{
		String fileContents = gg.getStringFromFile( path );
		Reader reader = new StringReader( fileContents );
		load( reader );
	}

	public static void main( String[] args ) throws IOException
	{
		JthereumPropertiesFromFile p = new JthereumPropertiesFromFile();
		p.list( System.out );
	}

	@Override
	public void suspendConsoleMessages()
	{
		String oldValue = this.getProperty( "SUPPRESS_CONSOLE_MESSAGES" );
		suspendConsoleMessagesStack.push( oldValue );
		this.setProperty( "SUPPRESS_CONSOLE_MESSAGES", "t" );
	}

	@Override
	public void resumeConsoleMessages()
	{
		// A resume with nothing suspended does nothing.
		if ( suspendConsoleMessagesStack.empty() )
		{
			return;
		}
		String v = suspendConsoleMessagesStack.pop();
		// Properties cannot hold null, so a previously unset value is restored as "f".
		if ( v == null )
		{
			this.setProperty( "SUPPRESS_CONSOLE_MESSAGES", "f" );
		}
		else
		{
			this.setProperty( "SUPPRESS_CONSOLE_MESSAGES", v );
		}
	}

	static <T> void p( T s )
	{
		System.out.println( s.toString() );
	}

	@Override
	public Properties getPropertiesObject()
	{
		return this;
	}

}
