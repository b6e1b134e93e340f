/*
 * Builds cglib subclass proxies of contract classes that turn Java method calls into web3j
 * Function calls and convert the results back into Java types. Each proxy owns one
 * ContractProxyContextInfo that its interceptor shares. ContractProxyHelper methods read or write
 * that context, while contract methods are classified as Java-side, view, pure or transaction and
 * sent through it. The context is configured from CommonJthereumArguments before create(), and its
 * construction flag is cleared only after create() returns. Return values pass through
 * internalConvertReturnValueIntoTargetClassIfPossible, which calls itself again for the elements
 * of growable arrays.
 */
package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.PreSignedTransaction;
import com.u7.jthereum.annotations.JavaSideExecutionOnly;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.exceptions.AttemptToCallNonPublicContractMethodException;
import com.u7.jthereum.internalTypes.MultipleValues;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.AddressPayable;
import com.u7.jthereum.types.BaseInt;
import com.u7.jthereum.types.GrowableArray;
import com.u7.util.Serialization.S;
import com.u7.util.gg;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.cglib.proxy.CallbackFilter;
import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.BytesType;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;

@U7Copyright
public class ProxyUtilities
{
	public static <T> T internalCreateProxyObject( Class<T> _class, CommonJthereumArguments commonArguments )
	{
		Enhancer e = new Enhancer();

		Class<?>[] interfaces = new Class[]
		{ ContractProxyHelper.class };

		e.setSuperclass( _class );

		e.setInterfaces(interfaces);

		CallbackFilter filter = new CallbackFilter()
		{
			public int accept(Method method)
			{
				// Every method is routed to callback index 0, the single interceptor set below.
				return 0;
			}
		};

		// Indexes start at 0.
		e.setCallbackFilter( filter );

		// Created once per proxy and captured by the interceptor, so address, key, wei amount,
		// deferral and last-result state carry over between calls on the same proxy.
		ContractProxyContextInfo contractProxyContextInfo = new ContractProxyContextInfo();

		e.setCallback( new MethodInterceptor()
		{

			@SuppressWarnings( "unchecked" )
			@Override
			public Object intercept( Object o, Method method, Object[] arguments, MethodProxy methodProxy ) throws Throwable
			{
				// While the construction flag is set, every intercepted contract call returns null,
				// so calls a superclass constructor makes never reach the blockchain; helper
				// methods still act on the context.
				if ( contractProxyContextInfo.isObjectBeingConstructed() && method.getDeclaringClass() != ContractProxyHelper.class )
				{
					gg.p( "Caught call to constructor!!" );
					return null;
				}

				// Helper-interface calls are dispatched by name to the context and never reach the
				// blockchain themselves.
				if ( method.getDeclaringClass() == ContractProxyHelper.class )
				{
					switch ( method.getName() )
					{
						case "setContractClass" :
							contractProxyContextInfo.setContractClass( ( Class<T> ) arguments[0] );
							return null;

						case "setBlockchainName" :
							contractProxyContextInfo.setBlockchainName( ( String ) arguments[0] );
							return null;

						case "setContractAddress" :
							contractProxyContextInfo.setContractAddress( ( String ) arguments[0] );
							return null;

						case "setProviderURL" :
							contractProxyContextInfo.setProviderURL( ( String ) arguments[0] );
							return null;

						case "setAccountPrivateKey" :
							// A null argument is cast to BigInteger, which selects that overload;
							// any other non-BigInteger argument is cast to String.
							if ( ( arguments[0] instanceof BigInteger ) || ( arguments[0] == null ) )
							{
								contractProxyContextInfo.setAccountPrivateKey( ( BigInteger ) arguments[0] );
							}
							else
							{
								contractProxyContextInfo.setAccountPrivateKey( ( String ) arguments[0] );
							}
							return null;

						case "getLastCallResult" :
							return contractProxyContextInfo.getLastCallResult();

						case "setAmountOfWeiToSendOnNextTransaction" :
							// Anything other than a BigInteger is unboxed as a long, so a boxed
							// Long such as 1000L is accepted but an Integer fails the cast.
							if ( arguments[0] instanceof BigInteger )
							{
								contractProxyContextInfo.setAmountOfWeiToSendOnNextTransaction( ( BigInteger ) arguments[0] );
							}
							else
							{
								contractProxyContextInfo.setAmountOfWeiToSendOnNextTransaction( ( long ) arguments[0] );
							}
							return null;

						case "setGasPrice" :
							contractProxyContextInfo.setGasPrice( ( BigInteger ) arguments[0] );
							return null;

						case "setGasLimit" :
							contractProxyContextInfo.setGasLimit( ( BigInteger ) arguments[0] );
							return null;

						case "getAllEmittedEventsFromLastCallResult" :
							return contractProxyContextInfo.getAllEmittedEventsFromLastCallResult( ( Class<?>[] ) arguments[0] );

						case "getEmittedEventsFromLastCallResult" :
							return contractProxyContextInfo.getEmittedEventsFromLastCallResult( ( Class<?> ) arguments[0] );

						case "getEmittedEventFromLastCallResult" :
							return contractProxyContextInfo.getEmittedEventFromLastCallResult( ( Class<?> ) arguments[0] );

						case "getTransactionOriginAddress" :
							return contractProxyContextInfo.getTransactionOriginAddress();

						case "getContractAddress" :
							return contractProxyContextInfo.getContractAddress();

						case "getBlockchainName" :
							return contractProxyContextInfo.getBlockchainName();

						case "setDeferredTransaction" :
							contractProxyContextInfo.setDeferredTransaction( (PreSignedTransaction) arguments[0] );
							return null;

						case "deferExecutionOfNextTransaction" :
							// With no argument the zero-argument overload is used; otherwise the
							// single argument is unboxed as a long.
							if ( arguments.length == 0 )
							{
								contractProxyContextInfo.deferExecutionOfNextTransaction();
							}
							else
							{
								assert arguments.length == 1;
								contractProxyContextInfo.deferExecutionOfNextTransaction( (long) arguments[0] );
							}
							return null;

						case "getDeferredTransaction" :
							return contractProxyContextInfo.getDeferredTransaction();

						case "allowBlockchainCallsDuringConstructor" :
							// Clearing the flag lets the contract calls a constructor makes go to
							// the blockchain before create() returns.
							contractProxyContextInfo.setObjectBeingConstructed( false );
							return null;

						default :
							// Every ContractProxyHelper method needs a case above, or calling it
							// throws this Error.
							throw new Error( "Unknown method '" + method.getName() + "' on class " + ContractProxyHelper.class.getName() );
					}

				}

				if ( contractProxyContextInfo.isObjectBeingConstructed() )
				{
					return null;
				}

				// Handle methods annotated as JavaSideExecutionOnly
				if ( method.isAnnotationPresent( JavaSideExecutionOnly.class ) )
				{
					Object result = methodProxy.invokeSuper( o, arguments );
					return result;
				}

				if ( !Modifier.isPublic( method.getModifiers() ) )
				{
					throw new AttemptToCallNonPublicContractMethodException( "Contract method '" + method.getName() + "' on contract " + method.getDeclaringClass().getName() + " must be public to call it on the blockchain." );
				}

				boolean requiresTransaction;
				boolean isPure;

				// @View is checked before @Pure. A method with neither annotation is sent as a
				// state-changing transaction.
				if ( method.isAnnotationPresent( View.class ) )
				{
					requiresTransaction = false;
					isPure = false;
				}
				else if ( method.isAnnotationPresent( Pure.class ) )
				{
					requiresTransaction = false;
					isPure = true;
				}
				else
				{
					requiresTransaction = true;
					isPure = false;
				}

				List<Type> inputArgs = new ArrayList<>();

				// Arguments are converted in declaration order, giving the ABI input list.
				for ( Object argument : arguments )
				{
					inputArgs.add( TypeUtils.convertValueToWeb3JType( argument ) );
				}

				List<TypeReference<?>> output = new ArrayList<>();

				if ( method.getReturnType() != void.class )
				{
					// For a MultipleValues return, each generic type argument adds one output; for
					// example MultipleValues<Address, Long> gives two TypeReferences. Each type
					// argument must be a plain Class for the cast below.
					if ( MultipleValues.class.isAssignableFrom( method.getReturnType() ) )
					{
						ParameterizedType genericReturnType = ( ParameterizedType ) method.getGenericReturnType();
						java.lang.reflect.Type[] typeArgs = genericReturnType.getActualTypeArguments();

						for ( java.lang.reflect.Type typeArg : typeArgs )
						{
							Class<?> typeArgClass = ( Class<?> ) typeArg;
							Class<? extends Type> typeClass = TypeUtils.convertClassToWeb3JTypeClass( typeArgClass );
							output.add( TypeReference.create( typeClass ) );
						}
					}
					else
					{
						output.add( TypeUtils.convertReturnTypeToTypeReference( method ) );
					}
				}

				Function function = new Function( method.getName(), inputArgs, output );

				boolean isPayable = method.isAnnotationPresent( Payable.class );

				// A pending nonzero wei amount is allowed only for @Payable methods. For example,
				// after 1000 Wei is set and a non-payable method is called, the amount is reset to
				// zero before the Error, so the next call does not inherit it.
				if ( contractProxyContextInfo.getWeiAmount().equals( BigInteger.ZERO ) || isPayable )
				{
					// OK
				}
				else
				{
					// Reset
					BigInteger oldWeiAmount = contractProxyContextInfo.getWeiAmount();
					contractProxyContextInfo.clearAmountOfWeiToSendOnNextTransaction();

					// Throw error
					throw new Error( "You attempted to send " + gg.cf( oldWeiAmount ) + " Wei to contract method '" + function.getName() + "', but this function is not marked @Payable and can not receive payments." );
				}

				// Transactions always return null whatever the declared return type; the outcome
				// is read through getLastCallResult.
				if ( requiresTransaction )
				{
					contractProxyContextInfo.callContractTransaction( function );
					return null;
				}
				else
				{
					// Deferral applies only to transactions; this throws without clearing the
					// pending deferral.
					if ( contractProxyContextInfo.isDeferExecutionOfNextTransaction() )
					{
						throw new Error( "Deferred execution of next transaction is enabled, but current operation is not a transaction." );
					}

					Object returnValue = contractProxyContextInfo.callContractViewOrPure( function, isPure );

					if ( returnValue == null )
					{
						return null;
					}

					// Special handling for methods that return MultipleValues
					if ( returnValue instanceof MultipleValues )
					{
						// Items are converted in place with a null Method, so an item cannot be a
						// GrowableArray, which needs the Method's generic return type.
						MultipleValues mv = ( MultipleValues ) returnValue;

						ParameterizedType genericReturnType = ( ParameterizedType ) method.getGenericReturnType();
						java.lang.reflect.Type[] typeArgs = genericReturnType.getActualTypeArguments();

						// Only checked when assertions are enabled; with fewer type arguments than
						// items, the loop would index past typeArgs.
						assert mv.getNItems() == typeArgs.length;

						for ( int i = 0; i < mv.getNItems(); i++ )
						{
							java.lang.reflect.Type typeArg = typeArgs[i];
							Class<?> typeArgClass = ( Class<?> ) typeArg;
							Object item = mv.getItem( i );
							Object convertedItem = internalConvertReturnValueIntoTargetClassIfPossible( null, typeArgClass, item );
							mv.setItem( i, convertedItem );
						}

						return returnValue;
					}

					return internalConvertReturnValueIntoTargetClassIfPossible( method, method.getReturnType(), returnValue );
				}
			}

		} );

		/*
		 * Register the contract class
		 */
		contractProxyContextInfo.setContractClass( _class );


		/*
		 * Apply the common Jthereum arguments
		 */
		contractProxyContextInfo.setBlockchainName( commonArguments.getBlockchainName() );
		// The common arguments fill the context before the instance exists, so a constructor that
		// enables calls already has an address, URL and key.
		contractProxyContextInfo.setProviderURL( commonArguments.getWeb3jURL() );
		contractProxyContextInfo.setContractAddress( commonArguments.getAddress() );
		contractProxyContextInfo.setAccountPrivateKey( commonArguments.getPrivateKey() );

		// Calls made by superclass constructors also reach the interceptor, where the construction
		// flag turns contract calls into null returns.
		e.setInterceptDuringConstruction( true );

		@SuppressWarnings( "unchecked" )
		T item = ( T ) e.create();

		// From here on, contract method calls go to the blockchain.
		contractProxyContextInfo.setObjectBeingConstructed( false );

		return item;
	}


	/**
	 * Converts a value returned by a contract call into the given target class, where a conversion is known.<br>
	 * Falls back to a constructor of the target class that takes the value's class.
	 */
	@SuppressWarnings( "unchecked" )
	static <T> T internalConvertReturnValueIntoTargetClassIfPossible( Method method, Class<T> targetClass, Object value )
	{
		// A double comes back as an 8-byte array and is decoded with S.readDouble from offset 0.
		if ( targetClass == double.class )
		{
			assert value.getClass() == byte[].class;
			byte[] bytes = ( byte[] ) value;
			assert bytes.length == 8;
			Double d = S.readDouble( bytes, 0 );
			return ( T ) d;
		}

		if ( targetClass == Address.class )
		{
			// Address and AddressPayable results arrive as strings and are wrapped directly.
			String stringAddress = ( String ) value;
			return ( T ) ( new Address( stringAddress ) );
		}

		if ( targetClass == AddressPayable.class )
		{
			String stringAddress = ( String ) value;
			return ( T ) ( new AddressPayable( stringAddress ) );
		}

		if ( ( value instanceof ArrayList ) && ( targetClass == GrowableArray.class ) )
		{
			// The element class is the first generic type argument of the method's return type,
			// loaded by name; this needs a non-null Method.
			java.lang.reflect.Type genericReturnType = method.getGenericReturnType();
			ParameterizedType parameterizedType = ( ParameterizedType ) genericReturnType;
			String pTypeName = parameterizedType.getActualTypeArguments()[0].getTypeName();
			Class<?> pTypeClass;
			try
			{
				pTypeClass = Class.forName( pTypeName );
			}
			catch ( ClassNotFoundException e )
			{
				throw new Error( e );
			}

			return ( T ) convertArrayListToGrowableArray( ( ArrayList<?> ) value, pTypeClass );

		}

		// Boolean values are returned as they are for boolean or Boolean targets; other targets
		// fall through to the constructor lookup.
		if ( value instanceof Boolean )
		{
			if ( targetClass == boolean.class )
			{
				Boolean b = ( Boolean ) value;
				return ( T ) b;
			}
			if ( targetClass == Boolean.class )
			{
				Boolean b = ( Boolean ) value;
				return ( T ) b;
			}
		}

		// Narrowing keeps only the low-order bits; for example a value of 2^32 + 5 gives 5 for an
		// int target. A Date target treats the value as milliseconds since the epoch.
		if ( value instanceof BigInteger )
		{
			BigInteger bi = ( BigInteger ) value;

			if ( targetClass == Long.class )
				return ( T ) ( Long ) bi.longValue();
			if ( targetClass == Integer.class )
				return ( T ) ( Integer ) bi.intValue();
			if ( targetClass == Short.class )
				return ( T ) ( Short ) bi.shortValue();
			if ( targetClass == Byte.class )
				return ( T ) ( Byte ) bi.byteValue();

			if ( targetClass == long.class )
				return ( T ) ( Long ) bi.longValue();
			if ( targetClass == int.class )
				return ( T ) ( Integer ) bi.intValue();
			if ( targetClass == short.class )
				return ( T ) ( Short ) bi.shortValue();
			if ( targetClass == byte.class )
				return ( T ) ( Byte ) bi.byteValue();

			if ( targetClass == Date.class )
				return ( T ) new Date( bi.longValue() );
		}
		else if ( value instanceof BaseInt )
		{
			BaseInt b = ( BaseInt ) value;
			BigInteger bi = b.bigIntegerValue();

			if ( targetClass == Long.class )
				return ( T ) ( Long ) bi.longValue();
			if ( targetClass == Integer.class )
				return ( T ) ( Integer ) bi.intValue();
			if ( targetClass == Short.class )
				return ( T ) ( Short ) bi.shortValue();
			if ( targetClass == Byte.class )
				return ( T ) ( Byte ) bi.byteValue();
		}

		if ( targetClass.isEnum() )
		{
			Field f;
			T[] enumValues;
			try
			{
				// The ordinal is looked up in the enum's synthetic $VALUES array; for example a
				// value of 2 selects the third constant, and an ordinal past the end throws
				// ArrayIndexOutOfBoundsException.
				f = targetClass.getDeclaredField( "$VALUES" );
				f.setAccessible( true );
				enumValues = ( T[] ) f.get( null );
			}
			catch ( Exception e )
			{
				throw new Error( e );
			}

			assert value instanceof BigInteger;
			BigInteger biValue = ( BigInteger ) value;

			return enumValues[biValue.intValue()];
		}

		// Check for bytes
		if ( value instanceof BytesType )
		{
			BytesType bytesValue = ( BytesType ) value;
			// A BytesType is replaced by its raw value, so the constructor lookup below uses that
			// value's class.
			value = bytesValue.getValue();
		}

		// Call constructor on object to create result
		Constructor<?> constructorToUse;
		try
		{
			// getConstructor finds only a public constructor whose parameter type is exactly the
			// value's runtime class; a constructor taking a supertype is not matched.
			constructorToUse = targetClass.getConstructor( value.getClass() );
		}
		catch ( NoSuchMethodException e )
		{
			throw new Error( e );
		}

		if ( constructorToUse == null )
		{
			throw new Error( "No constructor found for type class " + value.getClass().getName() + " that takes an object of type " + value.getClass().getName() + " as an argument" );
		}

		try
		{
			// Failures inside the constructor are rethrown wrapped in an Error.
			Object instance = constructorToUse.newInstance( value );
			return ( T ) instance;
		}
		catch ( Exception e )
		{
			throw new Error( e );
		}
	}

	/**
	 * Converts each element into the target item class and keeps the original order; an empty list
	 * gives an empty GrowableArray.
	 */
	private static <R, W3R> GrowableArray<R> convertArrayListToGrowableArray( ArrayList<W3R> originalArrayList, Class<R> targetItemClass )
	{
		ArrayList<R> newArrayList = new ArrayList<R>();

		for ( W3R w3RObject : originalArrayList )
		{
			// Elements are converted without a Method, so they cannot be GrowableArray themselves.
			// Each arrives as its web3j type and is unwrapped as a single return value is.
			R newValue = internalConvertReturnValueIntoTargetClassIfPossible( null, targetItemClass, ( ( Type<?> ) w3RObject ).getValue() );
			newArrayList.add( newValue );
		}

		return new GrowableArray<R>( newArrayList );
	}

}
