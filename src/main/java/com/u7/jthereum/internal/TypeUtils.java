/*
 * Maps Java and JThereum value types onto web3j ABI types, so that values can be encoded as call
 * arguments and method results can be decoded. A static table pairs each supported Java class with
 * a web3j Type class and is built once when the class initializes. convertClassToWeb3JTypeClass
 * handles enums, arrays and doubles first and then consults the table. convertValueToWeb3JType
 * uses that result to pick a web3j constructor by reflection and passes it the raw value, a byte
 * array or a BigInteger. convertReturnTypeToTypeReference builds the TypeReference web3j needs to
 * decode a method's return value.
 */
package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.AddressPayable;
import com.u7.jthereum.types.BaseInt;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes10;
import com.u7.jthereum.types.Bytes11;
import com.u7.jthereum.types.Bytes12;
import com.u7.jthereum.types.Bytes13;
import com.u7.jthereum.types.Bytes14;
import com.u7.jthereum.types.Bytes15;
import com.u7.jthereum.types.Bytes16;
import com.u7.jthereum.types.Bytes17;
import com.u7.jthereum.types.Bytes18;
import com.u7.jthereum.types.Bytes19;
import com.u7.jthereum.types.Bytes2;
import com.u7.jthereum.types.Bytes20;
import com.u7.jthereum.types.Bytes21;
import com.u7.jthereum.types.Bytes22;
import com.u7.jthereum.types.Bytes23;
import com.u7.jthereum.types.Bytes24;
import com.u7.jthereum.types.Bytes25;
import com.u7.jthereum.types.Bytes26;
import com.u7.jthereum.types.Bytes27;
import com.u7.jthereum.types.Bytes28;
import com.u7.jthereum.types.Bytes29;
import com.u7.jthereum.types.Bytes3;
import com.u7.jthereum.types.Bytes30;
import com.u7.jthereum.types.Bytes31;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Bytes4;
import com.u7.jthereum.types.Bytes5;
import com.u7.jthereum.types.Bytes6;
import com.u7.jthereum.types.Bytes7;
import com.u7.jthereum.types.Bytes9;
import com.u7.jthereum.types.GrowableArray;
import com.u7.jthereum.types.Int;
import com.u7.jthereum.types.Int104;
import com.u7.jthereum.types.Int112;
import com.u7.jthereum.types.Int120;
import com.u7.jthereum.types.Int128;
import com.u7.jthereum.types.Int136;
import com.u7.jthereum.types.Int144;
import com.u7.jthereum.types.Int152;
import com.u7.jthereum.types.Int16;
import com.u7.jthereum.types.Int160;
import com.u7.jthereum.types.Int168;
import com.u7.jthereum.types.Int176;
import com.u7.jthereum.types.Int184;
import com.u7.jthereum.types.Int192;
import com.u7.jthereum.types.Int200;
import com.u7.jthereum.types.Int208;
import com.u7.jthereum.types.Int216;
import com.u7.jthereum.types.Int224;
import com.u7.jthereum.types.Int232;
import com.u7.jthereum.types.Int24;
import com.u7.jthereum.types.Int240;
import com.u7.jthereum.types.Int248;
import com.u7.jthereum.types.Int256;
import com.u7.jthereum.types.Int40;
import com.u7.jthereum.types.Int48;
import com.u7.jthereum.types.Int56;
import com.u7.jthereum.types.Int72;
import com.u7.jthereum.types.Int8;
import com.u7.jthereum.types.Int80;
import com.u7.jthereum.types.Int88;
import com.u7.jthereum.types.Int96;
import com.u7.jthereum.types.Uint104;
import com.u7.jthereum.types.Uint112;
import com.u7.jthereum.types.Uint120;
import com.u7.jthereum.types.Uint128;
import com.u7.jthereum.types.Uint136;
import com.u7.jthereum.types.Uint144;
import com.u7.jthereum.types.Uint152;
import com.u7.jthereum.types.Uint16;
import com.u7.jthereum.types.Uint160;
import com.u7.jthereum.types.Uint168;
import com.u7.jthereum.types.Uint176;
import com.u7.jthereum.types.Uint184;
import com.u7.jthereum.types.Uint192;
import com.u7.jthereum.types.Uint200;
import com.u7.jthereum.types.Uint208;
import com.u7.jthereum.types.Uint216;
import com.u7.jthereum.types.Uint224;
import com.u7.jthereum.types.Uint232;
import com.u7.jthereum.types.Uint24;
import com.u7.jthereum.types.Uint240;
import com.u7.jthereum.types.Uint248;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.types.Uint32;
import com.u7.jthereum.types.Uint40;
import com.u7.jthereum.types.Uint48;
import com.u7.jthereum.types.Uint56;
import com.u7.jthereum.types.Uint64;
import com.u7.jthereum.types.Uint72;
import com.u7.jthereum.types.Uint8;
import com.u7.jthereum.types.Uint80;
import com.u7.jthereum.types.Uint88;
import com.u7.jthereum.types.Uint96;
import com.u7.util.Serialization.S;
import com.u7.util.gg;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Bool;
import org.web3j.abi.datatypes.DynamicArray;
import org.web3j.abi.datatypes.DynamicBytes;
import org.web3j.abi.datatypes.FixedPointType;
import org.web3j.abi.datatypes.IntType;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.Uint;
import org.web3j.abi.datatypes.Utf8String;
import org.web3j.abi.datatypes.generated.Bytes1;
import org.web3j.abi.datatypes.generated.Bytes8;
import org.web3j.abi.datatypes.generated.Int32;
import org.web3j.abi.datatypes.generated.Int64;

public
@U7Copyright
class TypeUtils {


  /**
   * Checks run in this order: any enum maps to Uint, because its ordinal is what gets sent (see
   * getBigIntegerFrom). Any array maps to DynamicArray whatever its element type, and double or
   * Double maps to Bytes8. Everything else must be a key in the table under its exact class, so a
   * subclass of a mapped class is not found and raises an Error. For example, Integer.class gives
   * Int32.class and long.class gives Int64.class.
   */
  public static Class<? extends Type> convertClassToWeb3JTypeClass(Class aClass) {
    if (aClass.isEnum()) {
      return Uint.class;
    }
    if (aClass.isArray()) {
      return DynamicArray.class;
    }
    if (aClass == Double.class || aClass == double.class) {
      return Bytes8.class;
    }

    Class<? extends Type> typeClass = web3jTypesByClass.get(aClass);
    if (typeClass == null) {
      throw new Error("No Type class found for class: " + aClass.getName());
    }
    return typeClass;
  }

  /**
   *
   * @param value any JThereum or Java object
   */
  public static Type convertValueToWeb3JType(Object value) {
    // The value must be non-null, since getClass is called on it immediately.
    final Class originalObjectClass = value.getClass();
    if (originalObjectClass == Address.class || originalObjectClass == AddressPayable.class) {
      // Special legerdemain for addresses - always convert to org.web3j.abi.datatypes.Address
      final Address address = (Address) value;
      return new org.web3j.abi.datatypes.Address(address.getValueAsBigInteger());
    }
    // Each element is converted recursively, so nested arrays and mixed element types follow the
    // same rules as single values. An empty array yields an empty list. web3j names the array
    // after its component class, so that is the mapped web3j class (Uint to uint256, int to
    // int32); an inner array keeps its own class, whose name already ends in [].
    if (originalObjectClass.isArray()) {
      final Class componentType = value.getClass().getComponentType();
      final int arrayLength = Array.getLength(value);
      final List listOfArrayItems = new ArrayList();
      for(int i=0; i<arrayLength; i++) {
        // Array.get boxes primitive elements, so an int[] element arrives as an Integer and is
        // converted through the Integer.class entry. A null element fails in the recursive call's
        // getClass.
        Object itemValue = Array.get(value, i);
        Type convertedItem = convertValueToWeb3JType(itemValue);
        listOfArrayItems.add(convertedItem);
      }
      return new DynamicArray(componentType.isArray() ? componentType : convertClassToWeb3JTypeClass(componentType), listOfArrayItems);
    }
    // Non-array values reach the table lookup here, so enums and doubles still get their special
    // cases from convertClassToWeb3JTypeClass.
    Class<? extends Type> typeClass = convertClassToWeb3JTypeClass(value.getClass());

    // A single Byte mapped to Bytes1 is wrapped in a one-element array and returned at once,
    // before the generic constructor lookup runs.
    if (typeClass == Bytes1.class && value instanceof Byte) {
      final Byte b = (Byte) value;
      return new Bytes1(new byte[]{b});
    }

    Object valueToConvert;
    final boolean needsBigIntegerConstructorArg;
    // Integer types, fixed-point types and Address are built from a BigInteger, which
    // getBigIntegerFrom derives from the value. Enums land here too, because they map to Uint, an
    // IntType. Every other target class is built from the value itself or from its bytes.
    if (IntType.class.isAssignableFrom(typeClass)) {
      needsBigIntegerConstructorArg = true;
    } else if (FixedPointType.class.isAssignableFrom(typeClass)) {
      needsBigIntegerConstructorArg = true;
    } else if (typeClass == org.web3j.abi.datatypes.Address.class) {
      needsBigIntegerConstructorArg = true;
    } else {
      needsBigIntegerConstructorArg = false;
    }

    // A Bytes value is unwrapped to its raw array, so the target class is then looked up by a
    // byte[] constructor.
    if (value instanceof Bytes) {
      final Bytes bytesValue = (Bytes) value;
      valueToConvert = bytesValue.getBytes();

    } else if (value instanceof Double) {
      final Double d = (Double) value;
      // The buffer is exactly 8 bytes to match the fixed width of Bytes8, and S.writeDouble fills
      // it starting at offset 0.
      final byte[] bb = new byte[8];
      S.writeDouble(bb, 0, d);
      final Bytes8 bytes8 = new Bytes8(bb); // A double is passed as its raw 8 serialized bytes
      return bytes8;
    } else if (needsBigIntegerConstructorArg) {
      // For example, a Date becomes its millisecond count from getTime, and an enum's third
      // constant becomes 2.
      valueToConvert = getBigIntegerFrom(value);
    } else {
      valueToConvert = value;
    }
    final Constructor<? extends Type> constructor;
    {
      // getConstructor matches parameter types exactly, without unboxing or widening, so the
      // lookup class must equal the declared parameter type. For BigInteger-built types it is
      // forced to BigInteger.class.
      Class argClass = valueToConvert.getClass();
      if (needsBigIntegerConstructorArg) {
        argClass = BigInteger.class;
      }
      try {
        constructor = typeClass.getConstructor(argClass);
      } catch (NoSuchMethodException e) {
        throw new Error(e);
      }
    }
    if (constructor == null) {
      throw new Error("No constructor found for type class " + typeClass.getName() + " that takes an object of type " + value.getClass().getName() + " as an argument");
    }
    try {
      // Any exception thrown by the web3j constructor arrives wrapped (InvocationTargetException)
      // and is rethrown as an Error, so a caller sees a single unchecked failure type.
      return constructor.newInstance(valueToConvert);
    } catch (Exception e) {
      gg.breakpoint();
      throw new Error(e);
    }
  }

  /**
   * Integer, Long, Address and Date are matched by exact class, while BaseInt and Enum are matched
   * by assignability, so their subclasses are accepted. Any other class, such as Short or Byte,
   * raises an Error. An enum contributes its ordinal and a Date its milliseconds since the epoch.
   */
  private static BigInteger getBigIntegerFrom(Object value) {
    final Class valueClass = value.getClass();
    if (valueClass == Integer.class) {
      return BigInteger.valueOf((Integer) value);
    }
    if (valueClass == Long.class) {
      return BigInteger.valueOf((Long) value);
    }
    if (valueClass == Address.class) {
      return ((Address) value).getValueAsBigInteger();
    }
    if (valueClass == Date.class) {
      return BigInteger.valueOf(((Date) value).getTime());
    }
    if (BaseInt.class.isAssignableFrom(valueClass)) {
      return ((BaseInt) value).bigIntegerValue();
    }
    if (Enum.class.isAssignableFrom(valueClass)) {
      final Enum e = (Enum) value;
      return BigInteger.valueOf(e.ordinal());
    }

    throw new Error("Don't know how to convert object of type " + valueClass.getName() + " to BigInteger");
  }

  public static TypeReference<?> convertReturnTypeToTypeReference(final Method method) {
    final Class<?> returnClass = method.getReturnType();
    // A GrowableArray return needs its element type, which is only available from the method's
    // generic signature. The raw class alone would lose it.
    if (GrowableArray.class.isAssignableFrom(returnClass)) {

      final java.lang.reflect.Type returnType = method.getGenericReturnType();
      // The declared return type must be parameterized with a concrete class as its first
      // argument. A raw GrowableArray, or one declared with a wildcard or type variable, fails the
      // cast. For example, GrowableArray<Uint8> yields DynamicArray with web3j's Uint8 as its
      // element class.
      final ParameterizedType pType = (ParameterizedType) returnType;
      final Class parameterClass = (Class) pType.getActualTypeArguments()[0];
      final Class web3JParameterClass = convertClassToWeb3JTypeClass(parameterClass);

      final SpecialParameterizedTypeImpl sptl = new SpecialParameterizedTypeImpl(DynamicArray.class, web3JParameterClass);

      // getType is overridden so decoding sees the DynamicArray-with-element type built above, not
      // the plain Type argument written on this anonymous subclass.
      return new TypeReference<Type>() {
        @Override
        public java.lang.reflect.Type getType() {
          return sptl;
        }
      };
    } else {

      // All other return types use the same class mapping. An array return type therefore maps to
      // a DynamicArray that carries no element type.
      final Class<? extends Type> typeClass = convertClassToWeb3JTypeClass(returnClass);
      return TypeReference.create(typeClass);
    }

  }


  /**
   * Lookups use exact class identity, so primitive and boxed forms are both registered. Reflection
   * reports a primitive return type such as int.class, while values passed as Object always arrive
   * boxed, as Integer.class.
   */
  static Map<Class, Class<? extends Type>> web3jTypesByClass = new HashMap<>();

  static {
    // The map field above is initialized before this block because static initializers run in
    // textual order, so setup always has a map to fill. Both run before any static method can use
    // the table.
    setup();
  }

  private static void setup() {

    // A later registration for the same key would overwrite an earlier one. Several keys share a
    // target: long, Long and Date all map to Int64, and JThereum's Uint and Uint256 both map to
    // web3j's Uint256.
    x(GrowableArray.class, DynamicArray.class);
    x(String.class, Utf8String.class);
    // Plain int and Integer map to the 32-bit ABI integer. JThereum's Int32 and Int64 are fully
    // qualified below because these simple names refer to the imported web3j classes.
    x(int.class, Int32.class);
    x(Integer.class, Int32.class);
    x(byte.class, Bytes1.class);
    x(Byte.class, Bytes1.class);
    x(long.class, Int64.class);
    x(Long.class, Int64.class);
    x(Date.class, Int64.class);
    x(Address.class, org.web3j.abi.datatypes.Address.class);
    x(AddressPayable.class, org.web3j.abi.datatypes.Address.class);
    x(boolean.class, Bool.class);
    x(Boolean.class, Bool.class);
    x(com.u7.jthereum.types.Uint.class, org.web3j.abi.datatypes.generated.Uint256.class);
    x(Int.class, org.web3j.abi.datatypes.generated.Int256.class);
    x(Uint8.class, org.web3j.abi.datatypes.generated.Uint8.class);
    x(Int8.class, org.web3j.abi.datatypes.generated.Int8.class);
    x(Uint16.class, org.web3j.abi.datatypes.generated.Uint16.class);
    x(Int16.class, org.web3j.abi.datatypes.generated.Int16.class);
    x(Uint24.class, org.web3j.abi.datatypes.generated.Uint24.class);
    x(Int24.class, org.web3j.abi.datatypes.generated.Int24.class);
    x(Uint32.class, org.web3j.abi.datatypes.generated.Uint32.class);
    x(com.u7.jthereum.types.Int32.class, org.web3j.abi.datatypes.generated.Int32.class);
    x(Uint40.class, org.web3j.abi.datatypes.generated.Uint40.class);
    x(Int40.class, org.web3j.abi.datatypes.generated.Int40.class);
    x(Uint48.class, org.web3j.abi.datatypes.generated.Uint48.class);
    x(Int48.class, org.web3j.abi.datatypes.generated.Int48.class);
    x(Uint56.class, org.web3j.abi.datatypes.generated.Uint56.class);
    x(Int56.class, org.web3j.abi.datatypes.generated.Int56.class);
    x(Uint64.class, org.web3j.abi.datatypes.generated.Uint64.class);
    x(com.u7.jthereum.types.Int64.class, org.web3j.abi.datatypes.generated.Int64.class);
    x(Uint72.class, org.web3j.abi.datatypes.generated.Uint72.class);
    x(Int72.class, org.web3j.abi.datatypes.generated.Int72.class);
    x(Uint80.class, org.web3j.abi.datatypes.generated.Uint80.class);
    x(Int80.class, org.web3j.abi.datatypes.generated.Int80.class);
    x(Uint88.class, org.web3j.abi.datatypes.generated.Uint88.class);
    x(Int88.class, org.web3j.abi.datatypes.generated.Int88.class);
    x(Uint96.class, org.web3j.abi.datatypes.generated.Uint96.class);
    x(Int96.class, org.web3j.abi.datatypes.generated.Int96.class);
    x(Uint104.class, org.web3j.abi.datatypes.generated.Uint104.class);
    x(Int104.class, org.web3j.abi.datatypes.generated.Int104.class);
    x(Uint112.class, org.web3j.abi.datatypes.generated.Uint112.class);
    x(Int112.class, org.web3j.abi.datatypes.generated.Int112.class);
    x(Uint120.class, org.web3j.abi.datatypes.generated.Uint120.class);
    x(Int120.class, org.web3j.abi.datatypes.generated.Int120.class);
    x(Uint128.class, org.web3j.abi.datatypes.generated.Uint128.class);
    x(Int128.class, org.web3j.abi.datatypes.generated.Int128.class);
    x(Uint136.class, org.web3j.abi.datatypes.generated.Uint136.class);
    x(Int136.class, org.web3j.abi.datatypes.generated.Int136.class);
    x(Uint144.class, org.web3j.abi.datatypes.generated.Uint144.class);
    x(Int144.class, org.web3j.abi.datatypes.generated.Int144.class);
    x(Uint152.class, org.web3j.abi.datatypes.generated.Uint152.class);
    x(Int152.class, org.web3j.abi.datatypes.generated.Int152.class);
    x(Uint160.class, org.web3j.abi.datatypes.generated.Uint160.class);
    x(Int160.class, org.web3j.abi.datatypes.generated.Int160.class);
    x(Uint168.class, org.web3j.abi.datatypes.generated.Uint168.class);
    x(Int168.class, org.web3j.abi.datatypes.generated.Int168.class);
    x(Uint176.class, org.web3j.abi.datatypes.generated.Uint176.class);
    x(Int176.class, org.web3j.abi.datatypes.generated.Int176.class);
    x(Uint184.class, org.web3j.abi.datatypes.generated.Uint184.class);
    x(Int184.class, org.web3j.abi.datatypes.generated.Int184.class);
    x(Uint192.class, org.web3j.abi.datatypes.generated.Uint192.class);
    x(Int192.class, org.web3j.abi.datatypes.generated.Int192.class);
    x(Uint200.class, org.web3j.abi.datatypes.generated.Uint200.class);
    x(Int200.class, org.web3j.abi.datatypes.generated.Int200.class);
    x(Uint208.class, org.web3j.abi.datatypes.generated.Uint208.class);
    x(Int208.class, org.web3j.abi.datatypes.generated.Int208.class);
    x(Uint216.class, org.web3j.abi.datatypes.generated.Uint216.class);
    x(Int216.class, org.web3j.abi.datatypes.generated.Int216.class);
    x(Uint224.class, org.web3j.abi.datatypes.generated.Uint224.class);
    x(Int224.class, org.web3j.abi.datatypes.generated.Int224.class);
    x(Uint232.class, org.web3j.abi.datatypes.generated.Uint232.class);
    x(Int232.class, org.web3j.abi.datatypes.generated.Int232.class);
    x(Uint240.class, org.web3j.abi.datatypes.generated.Uint240.class);
    x(Int240.class, org.web3j.abi.datatypes.generated.Int240.class);
    x(Uint248.class, org.web3j.abi.datatypes.generated.Uint248.class);
    x(Int248.class, org.web3j.abi.datatypes.generated.Int248.class);
    x(Uint256.class, org.web3j.abi.datatypes.generated.Uint256.class);
    x(Int256.class, org.web3j.abi.datatypes.generated.Int256.class);
    // A variable-length Bytes maps to DynamicBytes, and each fixed size N maps to web3j's BytesN.
    // JThereum's Bytes1 and Bytes8 are qualified because those simple names are the imported web3j
    // classes.
    x(Bytes.class, DynamicBytes.class);
    x(com.u7.jthereum.types.Bytes1.class, Bytes1.class);
    x(Bytes2.class, org.web3j.abi.datatypes.generated.Bytes2.class);
    x(Bytes3.class, org.web3j.abi.datatypes.generated.Bytes3.class);
    x(Bytes4.class, org.web3j.abi.datatypes.generated.Bytes4.class);
    x(Bytes5.class, org.web3j.abi.datatypes.generated.Bytes5.class);
    x(Bytes6.class, org.web3j.abi.datatypes.generated.Bytes6.class);
    x(Bytes7.class, org.web3j.abi.datatypes.generated.Bytes7.class);
    x(com.u7.jthereum.types.Bytes8.class, org.web3j.abi.datatypes.generated.Bytes8.class);
    x(Bytes9.class, org.web3j.abi.datatypes.generated.Bytes9.class);
    x(Bytes10.class, org.web3j.abi.datatypes.generated.Bytes10.class);
    x(Bytes11.class, org.web3j.abi.datatypes.generated.Bytes11.class);
    x(Bytes12.class, org.web3j.abi.datatypes.generated.Bytes12.class);
    x(Bytes13.class, org.web3j.abi.datatypes.generated.Bytes13.class);
    x(Bytes14.class, org.web3j.abi.datatypes.generated.Bytes14.class);
    x(Bytes15.class, org.web3j.abi.datatypes.generated.Bytes15.class);
    x(Bytes16.class, org.web3j.abi.datatypes.generated.Bytes16.class);
    x(Bytes17.class, org.web3j.abi.datatypes.generated.Bytes17.class);
    x(Bytes18.class, org.web3j.abi.datatypes.generated.Bytes18.class);
    x(Bytes19.class, org.web3j.abi.datatypes.generated.Bytes19.class);
    x(Bytes20.class, org.web3j.abi.datatypes.generated.Bytes20.class);
    x(Bytes21.class, org.web3j.abi.datatypes.generated.Bytes21.class);
    x(Bytes22.class, org.web3j.abi.datatypes.generated.Bytes22.class);
    x(Bytes23.class, org.web3j.abi.datatypes.generated.Bytes23.class);
    x(Bytes24.class, org.web3j.abi.datatypes.generated.Bytes24.class);
    x(Bytes25.class, org.web3j.abi.datatypes.generated.Bytes25.class);
    x(Bytes26.class, org.web3j.abi.datatypes.generated.Bytes26.class);
    x(Bytes27.class, org.web3j.abi.datatypes.generated.Bytes27.class);
    x(Bytes28.class, org.web3j.abi.datatypes.generated.Bytes28.class);
    x(Bytes29.class, org.web3j.abi.datatypes.generated.Bytes29.class);
    x(Bytes30.class, org.web3j.abi.datatypes.generated.Bytes30.class);
    x(Bytes31.class, org.web3j.abi.datatypes.generated.Bytes31.class);
    x(Bytes32.class, org.web3j.abi.datatypes.generated.Bytes32.class);

  }


  /**
   * Map.put replaces any existing entry for the same class, so the last registration for a key
   * wins.
   */
  private static void x(Class aClass, Class<? extends Type> web3jClass) {
    web3jTypesByClass.put(aClass, web3jClass);
  }


  /**
   * Prints 64 lines of registration source, one Uint and one Int line for each width from 8 to 256
   * in steps of 8 (i = 1 gives Uint8 and Int8, i = 32 gives Uint256 and Int256). It only prints
   * and never touches the table.
   */
  public static void main(String[] args) {
    for (int i = 1; i <= 32; i++) {
      final int nBits = (i * 8);
      p("\t\tx(Uint" + nBits + ".class, org.web3j.abi.datatypes.generated.Uint" + nBits + ".class);");
      p("\t\tx(Int" + nBits + ".class, org.web3j.abi.datatypes.generated.Int" + nBits + ".class);");
    }

  }

  /**
   * Calls toString on the argument, so a null argument throws.
   */
  static <T> void p(T s) {System.out.println(s.toString());}

}
