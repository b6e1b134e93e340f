package com.u7.jthereum;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.internal.JthereumPropertiesFromFile;
import com.u7.jthereum.internal.compile.CompilationManager;
import com.u7.jthereum.support.RunExternalCompiler;

import java.io.IOException;

/**
 * The facade a contract class's main calls: compile, deploy, create proxies and read the chain.
 * The no-argument forms act on the calling class.
 */
@U7Copyright
public class Jthereum
{
	public static final long ETHER = 1_000_000_000_000_000_000L;
	public static final long FINNEY = 1_000_000_000_000_000L;
	public static final long SZABO = 1_000_000_000_000L;
	public static final long GWEI = 1_000_000_000L;

	private static JthereumProperties jthereumProperties;

	public static synchronized JthereumProperties getJthereumProperties()
	{
		if ( jthereumProperties == null )
		{
			try
			{
				jthereumProperties = new JthereumPropertiesFromFile();
			}
			catch ( IOException e )
			{
				throw new RuntimeException( e );
			}
		}
		return jthereumProperties;
	}

	public static void p( final String s )
	{
		if ( !getJthereumProperties().getSuppressConsoleMessagesAsBoolean() )
		{
			System.out.println( s );
		}
	}

	/**
	 * The class whose static method called into the facade: the first stack frame outside the
	 * facade and the framework packages.
	 */
	public static Class<?> getCallingClass()
	{
		return StackWalker.getInstance( StackWalker.Option.RETAIN_CLASS_REFERENCE ).walk( frames -> frames
				.map( StackWalker.StackFrame::getDeclaringClass )
				.filter( c -> c != Jthereum.class && !isFrameworkClass( c.getName() ) )
				.findFirst().orElse( null ) );
	}

	private static boolean isFrameworkClass( final String name )
	{
		return name.startsWith( "java." ) || name.startsWith( "jdk." ) || name.startsWith( "sun." )
				|| name.startsWith( "com.u7.jthereum.internal." ) || name.startsWith( "com.u7.jthereum.support." )
				|| name.startsWith( "com.u7.defaultArguments." );
	}

	public static RunExternalCompiler compile()
	{
		return compile( getCallingClass() );
	}

	/**
	 * Translates the class to Solidity and compiles it; null when translation reports errors or
	 * the compiler fails.
	 */
	public static RunExternalCompiler compile( final Class<?> cls )
	{
		final CompilationManager manager = new CompilationManager( cls );
		final String source = manager.generateSoliditySource();
		if ( manager.getnErrors() > 0 )
		{
			p( "Compilation stopped: " + manager.getnErrors() + " error(s) and " + manager.getnWarnings() + " warning(s) in " + cls.getName() + "." );
			return null;
		}
		final RunExternalCompiler compiler = new RunExternalCompiler();
		try
		{
			return compiler.compile( cls.getSimpleName(), source ) ? compiler : null;
		}
		catch ( IOException e )
		{
			p( "Error, could not run the compiler: " + e );
			return null;
		}
	}
}
