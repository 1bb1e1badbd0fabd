/*
 * Holds the size in GB of one free segment of a drive group, as SASAdapter reports it.
 */
package SASKernel.ConfigurationHelpers;

/* A free segment (hole) of a drive group. */
public class ArrayHoleData
{
	private int m_capacity;

	public ArrayHoleData(int capacity)
	{
		m_capacity = capacity;
	}

	/** The capacity of the segment in GB. */
	public int getCapacity()
	{
		return m_capacity;
	}
}
