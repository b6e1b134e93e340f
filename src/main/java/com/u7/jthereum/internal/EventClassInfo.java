package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.EventClassHelper;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.internal.generate.JTSolidityPrettyPrinterVisitor1;
import com.u7.jthereum.support.GenericEventLogItem;
import com.u7.jthereum.types.AddressPayable;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.GrowableArray;
import com.u7.util.gg;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Int16;
import org.web3j.crypto.Hash;

import sun.misc.Unsafe;

/**
 * What the runtime knows of an @EventClass: its fields in declaration order (the event's
 * parameters, as the translator prints them), its Solidity signature and topic hash.
 */
@U7Copyright
public class EventClassInfo
{
	private static final Map<Class<?>, EventClassInfo> infoByClass = new ConcurrentHashMap<>();

	private final Class<?> eventClass;
	private final List<Field> fields = new ArrayList<>();
	private final String signature;
	private final String topicHash;
	private int nIndexed;

	private EventClassInfo(Class<?> eventClass)
	{
		this.eventClass = eventClass;
		StringBuilder sb = new StringBuilder(eventClass.getSimpleName() + "(");

		for (Field f : eventClass.getDeclaredFields())
		{
			if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic())
				continue;

			f.setAccessible(true);

			if (f.isAnnotationPresent(Indexed.class))
				nIndexed++;

			sb.append(fields.isEmpty() ? "" : ",").append(getSolidityTypeName(f.getType(), f.getGenericType()));
			fields.add(f);
		}

		signature = sb.append(")").toString();
		topicHash = Hash.sha3String(signature).toLowerCase();
	}

	public static EventClassInfo getEventClassInfo(Class _class)
	{
		return infoByClass.computeIfAbsent(_class, c -> new EventClassInfo(c));
	}

	public static String computeEventClassTopicHash(Class _class)
	{
		return getEventClassInfo(_class).topicHash;
	}

	/**
	 * Events with one signature and different numbers of indexed fields (ERC20 and ERC721
	 * Transfer) share a topic hash; this one tells them apart.
	 */
	public static String computeExtendedTopicHash(String topicHash, int nIndexed)
	{
		return topicHash + "/" + nIndexed;
	}

	public String getSignature() { return signature; }

	/**
	 * The translator's type names, as in the ABI: a contract or interface is an address, and
	 * AddressPayable is an address.
	 */
	static String getSolidityTypeName(Class<?> c, java.lang.reflect.Type genericType)
	{
		if (c.isArray())
			return getSolidityTypeName(c.getComponentType(), c.getComponentType()) + "[]";

		if (c == GrowableArray.class)
		{
			java.lang.reflect.Type t = ((ParameterizedType) genericType).getActualTypeArguments()[0];
			return getSolidityTypeName((Class<?>) t, t) + "[]";
		}

		// A contract or interface is an address, and so is an address payable in a signature.
		String name = JTSolidityPrettyPrinterVisitor1.solTypeOfClass(c);
		return name == null ? "address" : name.replace("address payable", "address");
	}

	private static Class<? extends Type> getWeb3JTypeClass(Class<?> c)
	{
		if (c == short.class || c == Short.class)
			return Int16.class;

		return TypeUtils.convertClassToWeb3JTypeClass(c);
	}

	private static boolean isDynamic(Class<?> c)
	{
		return c == String.class || c == Bytes.class || c.isArray() || c == GrowableArray.class;
	}

	public void appendFieldValues(StringBuilder sb, Object eventClassInstance)
	{
		for (Field f : fields)
		{
			Object value;

			try
			{
				value = f.get(eventClassInstance);
			}
			catch (IllegalAccessException e)
			{
				throw new Error(e);
			}

			sb.append("\t" + f.getName() + " = " + (value instanceof String ? "\"" + value + "\"" : value) + "\n");
		}
	}

	/**
	 * Builds an instance of the class among the given ones whose topic hash and number of indexed
	 * fields match the item (null if none), without running a constructor. Indexed strings, bytes
	 * and arrays are in the log only as hashes.
	 */
	public static <T> T createEventClassInstance(GenericEventLogItem<T> item, Class[] classes)
	{
		for (Class c : classes)
		{
			EventClassInfo info = getEventClassInfo(c);

			if (info.topicHash.equals(item.getTopicHash().toLowerCase()) && info.nIndexed == item.getNIndexedFields())
				return (T) info.createInstance(item);
		}

		return null;
	}

	private Object createInstance(GenericEventLogItem<?> item)
	{
		try
		{
			Object instance = getUnsafe().allocateInstance(eventClass);

			List<TypeReference<Type>> dataTypes = new ArrayList<>();
			List<Field> dataFields = new ArrayList<>();
			int nextTopic = 0;

			for (Field f : fields)
			{
				Class<?> c = f.getType();

				if (!f.isAnnotationPresent(Indexed.class))
				{
					dataTypes.add((TypeReference<Type>) TypeReference.create(getWeb3JTypeClass(c)));
					dataFields.add(f);
					continue;
				}

				byte[] topic = item.getIndexedData()[nextTopic++];

				if (isDynamic(c))
					f.set(instance, c == String.class ? "0x" + gg.toHexStringLowerCase(topic) : null);
				else
					setField(instance, f, FunctionReturnDecoder.decodeIndexedValue("0x" + gg.toHexStringLowerCase(topic), TypeReference.create(getWeb3JTypeClass(c))));
			}

			List<Type> values = FunctionReturnDecoder.decode("0x" + gg.toHexStringLowerCase(item.getUnindexedData()), dataTypes);

			for (int i = 0; i < dataFields.size(); i++)
				setField(instance, dataFields.get(i), values.get(i));

			if (instance instanceof EventClassHelper)
				((EventClassHelper) instance).setEventLogItem(item);

			return instance;
		}
		catch (ReflectiveOperationException e)
		{
			throw new Error(e);
		}
	}

	private static void setField(Object instance, Field f, Type value) throws IllegalAccessException
	{
		Object raw = value.getValue();

		// A byte arrives as a one-byte array.
		if ((f.getType() == byte.class || f.getType() == Byte.class) && raw instanceof byte[])
			f.set(instance, ((byte[]) raw)[0]);
		else
			f.set(instance, ProxyUtilities.internalConvertReturnValueIntoTargetClassIfPossible(null, f.getType(), raw));
	}

	private static Unsafe getUnsafe() throws ReflectiveOperationException
	{
		Field f = Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		return (Unsafe) f.get(null);
	}
}
