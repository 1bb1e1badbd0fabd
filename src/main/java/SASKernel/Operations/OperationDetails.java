package SASKernel.Operations;

/* The details of an operation issued on a device node. */
public class OperationDetails
{
}
