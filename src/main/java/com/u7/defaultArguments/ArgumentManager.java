/*
 * Registers supplier contracts per argument name, each list kept sorted by order, and resolves an
 * argument for a group by evaluating the contracts in that order. getArgumentValue returns the
 * first result that is non-null or comes from an error contract, so lower orders win and an error
 * contract ends the search with an error value. addSupplierContract rejects a second contract with
 * an order already used for that name.
 */
package com.u7.defaultArguments;

import com.u7.copyright.U7Copyright;
import com.u7.util.LinkedHashMapWithNoDuplicatesAllowed;
import com.u7.util.gg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@U7Copyright
public class ArgumentManager<G extends ArgumentGroup<G>>
{
	/**
	 * Order values available to subclasses; because lower orders are tried first, a contract at
	 * 900000 is reached after lower ones and one at 1000000 after that.
	 */
	protected static final int ORDER_VALUE_ERROR   = 1000000;
	protected static final int ORDER_VALUE_DEFAULT =  900000;

	private final Map<String,List<ArgumentSupplierContract>> supplierContractsByArgumentName = new LinkedHashMapWithNoDuplicatesAllowed<>();

	public ArgumentValue getArgumentValue(String name, G group)
	{
		List<ArgumentValue> values = getArgumentValues(name,group);

		if (values.size() == 0)
			return null;

		for (ArgumentValue value : values)
		{
			// Reads the value field, not get(), so an error value is returned here instead of
			// throwing.
			if (value.value == null && value.sourceContract.isErrorContract() == false)
				continue;

			return value;
		}

		return null;
	}

	public List<ArgumentValue> getArgumentValues(String name)
	{ return getArgumentValues(name,null,false); }

	public List<ArgumentValue> getArgumentValues(String name, G group)
	{ return getArgumentValues(name,group,false); }

	public List<ArgumentValue> getArgumentValues(String name, boolean includeNullValues)
	{ return getArgumentValues(name,null,includeNullValues); }

	/**
	 * Every contract's function runs, even when the caller uses only the first usable value.
	 */
	public List<ArgumentValue> getArgumentValues(String name, G group, boolean includeNullValues)
	{
		List<ArgumentSupplierContract> contracts = supplierContractsByArgumentName.get(name);

		List<ArgumentValue> values = new ArrayList<>();

		// A name with no contracts has no values.
		if (contracts == null)
			return values;

		for (ArgumentSupplierContract contract : contracts)
		{
			ArgumentValue argument = contract.getValue(group);

			// get() is called only for non-error contracts, so it cannot throw for an error value
			// here.
			if (includeNullValues == false && argument.sourceContract.isErrorContract() == false && argument.get() == null)
				continue;

			values.add(argument);
		}

		return values;
	}

	protected void addSupplierContract(ArgumentSupplierContract contract)
	{
		gg.addElementToMapOfLists(supplierContractsByArgumentName,contract.getDescriptor().getName(),contract);

		List<ArgumentSupplierContract> list = supplierContractsByArgumentName.get(contract.getDescriptor().getName());

		// Sorting by order keeps the list in the order getArgumentValues evaluates it.
		Collections.sort(list);

		// The check runs after insertion, so on a duplicate the new contract is already in the
		// list when the Error is thrown.
		Set<Long> orders = new HashSet<>();

		for (ArgumentSupplierContract other : list)
		{
			if (orders.contains(other.getOrder()))
			{
				throw new Error("Duplicate order found in contract: " + other);
			}

			orders.add(other.getOrder());

			if (other == contract)
				continue;

			// With assertions enabled, every contract for a name must share the argument type and
			// have a distinct description.
			assert other.getOrder() != contract.getOrder();

			assert other.getDescriptor().getArgumentType().equals(contract.getDescriptor().getArgumentType());

			assert other.getDescriptor().getName().equals(contract.getDescriptor().getName());

			assert !other.getDescription().equals(contract.getDescription());

		}
	}

	public Set<String> getAllArgumentNames() { return supplierContractsByArgumentName.keySet(); }

	public List<ArgumentSupplierContract> getArgumentSupplierContracts(String name) { return supplierContractsByArgumentName.get(name); }
}
